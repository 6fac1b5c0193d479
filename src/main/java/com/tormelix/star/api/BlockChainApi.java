/*
 * Declares the client's whole HTTP contract with one backend as a single Retrofit interface, where
 * each method maps to one request and the server's JSON reply is parsed into a model bean. Almost
 * every call is a form-encoded POST that carries the caller's UserId and UserKey, so a session
 * obtained from the login or register calls has to exist before the others can succeed. Several
 * server paths are declared more than once with different response types, and a Type-like field in
 * the request decides which shape comes back. The calls hold no state of their own; paging is
 * driven entirely by the PageIndex the caller passes each time.
 */
package com.tormelix.star.api;

import com.tormelix.star.gameinformation.model.CommentDetailBean;
import com.tormelix.star.gameinformation.model.GameBean;
import com.tormelix.star.gameinformation.model.GameCommonBean;
import com.tormelix.star.gameinformation.model.GameListBean;
import com.tormelix.star.gameinformation.model.GiftBean;
import com.tormelix.star.gameinformation.model.StrategyBean;
import com.tormelix.star.gameinformation.model.UserCommentBean;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.BaseEntityDouble;
import com.tormelix.star.model.BaseEntityString;
import com.tormelix.star.model.CapacityBoardBean;
import com.tormelix.star.model.ChildPostDetailBean;
import com.tormelix.star.model.ChoseGameListBean;
import com.tormelix.star.model.CrystalBoardBean;
import com.tormelix.star.model.CrystalTaskBean;
import com.tormelix.star.model.DiamondListBean;
import com.tormelix.star.model.DynamicDetailBean;
import com.tormelix.star.model.EditTeamGroupInfoBean;
import com.tormelix.star.model.ExchangeResultBean;
import com.tormelix.star.model.FindModel;
import com.tormelix.star.model.FirstPopBean;
import com.tormelix.star.model.FocusGameBean;
import com.tormelix.star.model.FriendBean;
import com.tormelix.star.model.GameMatchListBean;
import com.tormelix.star.model.GamePostBean;
import com.tormelix.star.model.GetGiftBean;
import com.tormelix.star.model.GiftRecordBean;
import com.tormelix.star.model.GoodsBean;
import com.tormelix.star.model.GroupChooseGameBean;
import com.tormelix.star.model.GroupInfoBean;
import com.tormelix.star.model.GroupInfoBeanNew;
import com.tormelix.star.model.GroupListBean;
import com.tormelix.star.model.GroupListBeanNew;
import com.tormelix.star.model.GroupUserStatusBean;
import com.tormelix.star.model.GroupVoteBean;
import com.tormelix.star.model.GroupVoteResultBean;
import com.tormelix.star.model.HomePageBean;
import com.tormelix.star.model.InviteCodeBean;
import com.tormelix.star.model.IpAddressBean;
import com.tormelix.star.model.LimitTimeBean;
import com.tormelix.star.model.MatchInfoBean;
import com.tormelix.star.model.MatchListBean;
import com.tormelix.star.model.MatchListNewBean;
import com.tormelix.star.model.MatchResultBean;
import com.tormelix.star.model.MessageBean;
import com.tormelix.star.model.MessageDetailBean;
import com.tormelix.star.model.ModulePageBean;
import com.tormelix.star.model.MyEvaluateBean;
import com.tormelix.star.model.MyFollowUserBean;
import com.tormelix.star.model.MyFragmentInfoBean;
import com.tormelix.star.model.MyPrizeBean;
import com.tormelix.star.model.MyReceiveCommentBean;
import com.tormelix.star.model.MyReceiveLikeBean;
import com.tormelix.star.model.MyScoreBean;
import com.tormelix.star.model.MyTaskBean;
import com.tormelix.star.model.NewFansBean;
import com.tormelix.star.model.PKBean;
import com.tormelix.star.model.PersonCenterBean;
import com.tormelix.star.model.PostBean;
import com.tormelix.star.model.PostDetailBean;
import com.tormelix.star.model.PostDetailCommentBean;
import com.tormelix.star.model.PostDetailNewBean;
import com.tormelix.star.model.PostListBean;
import com.tormelix.star.model.PowerBean;
import com.tormelix.star.model.PropagandaBean;
import com.tormelix.star.model.RecommendBean;
import com.tormelix.star.model.RegisterMatchListBean;
import com.tormelix.star.model.SearchAllBean;
import com.tormelix.star.model.SearchGameBean;
import com.tormelix.star.model.SearchPostBean;
import com.tormelix.star.model.SearchTeamBean;
import com.tormelix.star.model.SignListBean;
import com.tormelix.star.model.SmsCodeBean;
import com.tormelix.star.model.TaskInfoBean;
import com.tormelix.star.model.TeamGameBean;
import com.tormelix.star.model.TeamGroupBean;
import com.tormelix.star.model.TeamMemberBean;
import com.tormelix.star.model.UserDynamicBean;
import com.tormelix.star.model.UserFansBean;
import com.tormelix.star.model.UserFollowStatusBean;
import com.tormelix.star.model.UserHomePageBean;
import com.tormelix.star.model.UserLevelBean;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.model.UserMessageBean;
import com.tormelix.star.model.VersionBean;
import com.tormelix.star.model.VideoAdBean;
import com.tormelix.star.model.VideoArticleListBean;
import com.tormelix.star.model.VideoCommentBean;
import com.tormelix.star.model.VideoListBean;
import com.tormelix.star.model.VoteCountBean;
import com.tormelix.star.model.VoteResultBean;
import com.tormelix.star.model.WeeklyHandPicBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BlockChainApi {
    /**
     * Interface fields are implicitly public, static and final, so this is a compile-time
     * constant. Retrofit rejects a base URL that does not end in a slash, and this one does.
     * Relative paths such as KKBitCoin/SMGSend are appended after that slash. Paths that begin
     * with a slash, like /KKBitCoin/FirstPage, resolve from the host root instead. Because this
     * base has no deeper path, both forms reach the same URL here. If the base ever gains a path
     * segment, the slash-prefixed methods would silently drop it.
     */
    String Host = "https://api.service.example/";

    @GET("/blockChain.json")
    Observable<BaseEntity<VersionBean>> updateVersion();

    /**
     * This call returns SmsCodeBean as the top-level body instead of inside BaseEntity, so callers
     * read its fields directly rather than through an envelope. It needs no session, because only
     * the phone number is posted. The sibling getSmsCodes posts the same field to a different path
     * and returns a BaseEntity instead. If PhoneNumber is null, Retrofit leaves the field out of
     * the form entirely rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("KKBitCoin/SMGSend")
    Observable<SmsCodeBean> getSmsCode(@Field("PhoneNumber") String PhoneNumber);

    //单独验证
    @FormUrlEncoded
    @POST("KKBitCoin/SMGSends")
    Observable<BaseEntity> getSmsCodes(@Field("PhoneNumber") String PhoneNumber);

    /**
     * 注册账号
     */
    @FormUrlEncoded
    @POST("KKBitCoin/RegisterUser")
    Observable<BaseEntity<UserLoginBean>> register(
            @Field("LoginName") String LoginName,
            @Field("UserName") String UserName,
            @Field("PicPath") String PicPath,
            @Field("RealName") String RealName,
            @Field("IDNum") String IDNum,
            @Field("RegisterFrom") String RegisterFrom);

    /**
     * 注册实名
     */
    @FormUrlEncoded
    @POST("KKBitCoin/IDCheck")
    Observable<BaseEntity<Object>> idCheck(
            @Field("RealName") String RealName,
            @Field("IDNum") String IDNum,
            @Field("InviteCode") String InviteCode);

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("KKBitCoin/LogOn")
    Observable<BaseEntity<UserLoginBean>> login(
            @Field("LoginName") String LoginName,
            @Field("IsRoot") int IsRoot,
            @Field("IsSimulator") int IsSimulator,
            @Field("IMEI") String IMEI,
            @Field("PhoneModel") String PhoneModel,
            @Field("XYDeviceKey") String XYDeviceKey);

    /**
     * This mirrors login but adds MobileCode and posts to a different path. The device fields
     * follow in the same order as in login. Several neighbouring parameters share a type:
     * LoginName and MobileCode are both Strings, and IsRoot and IsSimulator are both ints.
     * Swapping arguments at a call site therefore compiles but sends values under the wrong keys.
     * The int flags are always written to the form, even when they are 0. A null String among
     * IMEI, PhoneModel or XYDeviceKey is dropped from the body instead of being sent as an empty
     * value.
     */
    @FormUrlEncoded
    @POST("KKBitCoin/LogOns")
    Observable<BaseEntity<UserLoginBean>> logins(
            @Field("LoginName") String LoginName,
            @Field("MobileCode") String MobileCode,
            @Field("IsRoot") int IsRoot,
            @Field("IsSimulator") int IsSimulator,
            @Field("IMEI") String IMEI,
            @Field("PhoneModel") String PhoneModel,
            @Field("XYDeviceKey") String XYDeviceKey);


    /**
     * 首页列表
     */
    @FormUrlEncoded
    @POST("/KKBitCoin/FirstPage")
    Observable<BaseEntity<HomePageBean>> FirstPage(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    /**
     * 首页弹窗
     */
    @FormUrlEncoded
    @POST("KKBitCoin/FirstPopup")
    Observable<BaseEntity<FirstPopBean>> firstPop(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PlatformType") int PlatformType);


    /**
     * 首页文章列表
     */
    @FormUrlEncoded
    @POST("KKBitCoin/UserArticleList")
    Observable<BaseEntity<FindModel>> userArticleList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PlatformType") int PlatformType,
            @Field("PageIndex") int PageIndex);

    /**
     * 福利活动列表
     */
    @FormUrlEncoded
    @POST("KKBitCoin/WelfareActivityList")
    Observable<BaseEntity<GiftBean>> WelfareActivityList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GameId") String GameId);

    /**
     * 推荐列表
     */
    @FormUrlEncoded
    @POST("KKBitCoin/RecommendPageList")
    Observable<BaseEntity<PostListBean>> RecommendPageList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageIndex") int PageIndex);

    /**
     * 推荐置顶
     */
    @FormUrlEncoded
    @POST("KKBitCoin/RecommendPageTop")
    Observable<BaseEntity<RecommendBean>> RecommendPageTop(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    /**
     * 帖子列表
     */
    @FormUrlEncoded
    @POST("KKBitCoin/PagesList")
    Observable<BaseEntity<PostListBean>> pageList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageIndex") int PageIndex);

    /**
     * 用户个人中心
     */
    @FormUrlEncoded
    @POST("KKBitCoin/PersonCenterInfo")
    Observable<BaseEntity<PersonCenterBean>> PersonCenterInfo(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    /**
     * 帖子详情
     */
    @FormUrlEncoded
    @POST("KKBitCoin/PagesInfo")
    Observable<BaseEntity<PostDetailBean>> pagesInfo(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageId") String PageId,
            @Field("PageIndex") int PageIndex);

    /**
     * 子页面评论详情
     */
    @FormUrlEncoded
    @POST("KKBitCoin/ChildPageInfo")
    Observable<BaseEntity<ChildPostDetailBean>> childPostDetail(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageId") String PageId,
            @Field("ChildPageId") String ChildPageId,
            @Field("PageIndex") int PageIndex);


    //点赞
    @FormUrlEncoded
    @POST("KKBitCoin/AddPageLike")
    Observable<BaseEntity<Object>> addPageLike(@Field("UserId") String UserId,
                                               @Field("UserKey") String UserKey,
                                               @Field("PageId") String PageId);

    //取消点赞
    @FormUrlEncoded
    @POST("KKBitCoin/delPageLike")
    Observable<BaseEntity<Object>> delPageLike(@Field("UserId") String UserId,
                                               @Field("UserKey") String UserKey,
                                               @Field("PageId") String PageId);

    //点踩
    @FormUrlEncoded
    @POST("KKBitCoin/AddPageDisLike")
    Observable<BaseEntity<Object>> addPageDisLike(@Field("UserId") String UserId,
                                                  @Field("UserKey") String UserKey,
                                                  @Field("PageId") String PageId);

    //取消踩
    @FormUrlEncoded
    @POST("KKBitCoin/delPageDisLike")
    Observable<BaseEntity<Object>> delPageDisLike(@Field("UserId") String UserId,
                                                  @Field("UserKey") String UserKey,
                                                  @Field("PageId") String PageId);


    //战队评论点赞
    @FormUrlEncoded
    @POST("KKBitCoin/addUserGroupCommentLike")
    Observable<BaseEntity<Object>> addUserGroupCommentLike(@Field("UserId") String UserId,
                                                           @Field("UserKey") String UserKey,
                                                           @Field("PageId") String PageId);

    //战队评论 取消点赞
    @FormUrlEncoded
    @POST("KKBitCoin/delUserGroupCommentLike")
    Observable<BaseEntity<Object>> delUserGroupCommentLike(@Field("UserId") String UserId,
                                                           @Field("UserKey") String UserKey,
                                                           @Field("PageId") String PageId);

    //子页面评论点赞
    @FormUrlEncoded
    @POST("KKBitCoin/AddChildPageLike")
    Observable<BaseEntity<Object>> addChildPageLike(@Field("UserId") String UserId,
                                                    @Field("UserKey") String UserKey,
                                                    @Field("PageId") String PageId,
                                                    @Field("ChildPageId") String ChildPageId);

    //子页面评论 取消点赞
    @FormUrlEncoded
    @POST("KKBitCoin/delChildPageLike")
    Observable<BaseEntity<Object>> delChildPageLike(@Field("UserId") String UserId,
                                                    @Field("UserKey") String UserKey,
                                                    @Field("PageId") String PageId,
                                                    @Field("ChildPageId") String ChildPageId);

    //子页面评论点踩
    @FormUrlEncoded
    @POST("KKBitCoin/AddChildPageDisLike")
    Observable<BaseEntity<Object>> addChildPageDisLike(@Field("UserId") String UserId,
                                                       @Field("UserKey") String UserKey,
                                                       @Field("PageId") String PageId,
                                                       @Field("ChildPageId") String ChildPageId);

    //子页面评论 取消点踩
    @FormUrlEncoded
    @POST("KKBitCoin/delChildPageDisLike")
    Observable<BaseEntity<Object>> delChildPageDisLike(@Field("UserId") String UserId,
                                                       @Field("UserKey") String UserKey,
                                                       @Field("PageId") String PageId,
                                                       @Field("ChildPageId") String ChildPageId);

    //子页面评论
    @FormUrlEncoded
    @POST("KKBitCoin/AddChildPageComment")
    Observable<BaseEntity<Object>> addChildPageComment(@Field("UserId") String UserId,
                                                       @Field("UserKey") String UserKey,
                                                       @Field("toUserId") int toUserId,
                                                       @Field("PageId") String PageId,
                                                       @Field("ChildPageId") String ChildPageId,
                                                       @Field("KKMsg") String KKMsg);


    //游戏精选
    @FormUrlEncoded
    @POST("KKBitCoin/GameChoiceList")
    Observable<BaseEntity<WeeklyHandPicBean>> weeklyHandpick(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageIndex") int PageIndex);

    //新游
    @FormUrlEncoded
    @POST("KKBitCoin/GameList")
    Observable<BaseEntity<GameListBean>> GameList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageIndex") int PageIndex);

    //可选游戏列表
    @FormUrlEncoded
    @POST("KKBitCoin/ChooseGameList")
    Observable<BaseEntity<ChoseGameListBean>> choseGameList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //选择游戏
    @FormUrlEncoded
    @POST("KKBitCoin/ChooseGame")
    Observable<BaseEntity<Object>> choseGame(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GameId") int GameId);


    //赛程表
    @FormUrlEncoded
    @POST("KKBitCoin/MatchList")
    Observable<BaseEntity<MatchListBean>> MatchList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //赛事信息
    @FormUrlEncoded
    @POST("KKBitCoin/MatchInfo")
    Observable<BaseEntity<MatchInfoBean>> MatchInfo(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("Type") int Type,
            @Field("MatchId") int MatchId);


    //赛事结果
    @FormUrlEncoded
    @POST("KKBitCoin/MatchInfo")
    Observable<BaseEntity<MatchResultBean>> MatchInfo_(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("Type") int Type,
            @Field("MatchId") int MatchId);

    //赛事投票结果
    @FormUrlEncoded
    @POST("KKBitCoin/MatchInfoNew")
    Observable<BaseEntity<GroupVoteResultBean>> MatchInfoNew_(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("Type") int Type,
            @Field("MatchId") int MatchId);

    //赛事投票
    @FormUrlEncoded
    @POST("KKBitCoin/MatchInfoNew")
    Observable<BaseEntity<GroupVoteBean>> MatchInfoNew(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("Type") int Type,
            @Field("MatchId") int MatchId);


    //修改用户头像，名字及签名
    @FormUrlEncoded
    @POST("KKBitCoin/UserInfoEdit")
    Observable<BaseEntity<Object>> editUserInfo(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("UserName") String UserName,
            @Field("PicPath") String PicPath,
            @Field("Sign") String Sign);

    //预约赛事列表
    @FormUrlEncoded
    @POST("KKBitCoin/RegisterMatchList")
    Observable<BaseEntity<RegisterMatchListBean>> RegisterMatchList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("MatchId") int MatchId,
            @Field("PageIndex") int PageIndex);

    //预约赛事
    @FormUrlEncoded
    @POST("KKBitCoin/RegisterMatch")
    Observable<BaseEntity> RegisterMatch(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("MatchId") int MatchId);

    //战队小组信息
    @FormUrlEncoded
    @POST("KKBitCoin/GetGroupTeamInfo")
    Observable<BaseEntity<EditTeamGroupInfoBean>> getGroupTeamInfo(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("TeamId") int TeamId);

    /**
     * This posts only the session pair to ArticleMatchList and parses the reply as
     * MatchListNewBean. It is a separate endpoint and type from MatchList, which returns
     * MatchListBean. Code that moves between the two lists must not reuse one bean for the other's
     * reply.
     */
    @FormUrlEncoded
    @POST("KKBitCoin/ArticleMatchList")
    Observable<BaseEntity<MatchListNewBean>> matchListNew(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //战队列表
    @FormUrlEncoded
    @POST("KKBitCoin/GroupListNew")
    Observable<BaseEntity<GroupListBeanNew>> GroupListNew(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageIndex") int PageIndex);

    //战队信息
    @FormUrlEncoded
    @POST("KKBitCoin/MyGroupInfo")
    Observable<BaseEntity<GroupInfoBean>> MyGroupInfo(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") int GroupId,
            @Field("PageIndex") int PageIndex);

    //战队主页
    @FormUrlEncoded
    @POST("KKBitCoin/MyGroupInfoNew")
    Observable<BaseEntity<GroupInfoBeanNew>> MyGroupInfoNew(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") int GroupId,
            @Field("PageIndex") int PageIndex);

    //战队主页
    @FormUrlEncoded
    @POST("KKBitCoin/MyGroupInfoNew")
    Observable<BaseEntity> MyGroupInfoNew(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") String GroupId,
            @Field("PageIndex") int PageIndex);

    //用户战队状态
    @FormUrlEncoded
    @POST("KKBitCoin/UserGroupStatus")
    Observable<BaseEntity<GroupUserStatusBean>> UserGroupStatus(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //加入战队
    @FormUrlEncoded
    @POST("KKBitCoin/AddGroup")
    Observable<BaseEntity<Object>> addGroup(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") String GroupId);

    //创建战队
    @FormUrlEncoded
    @POST("KKBitCoin/CreateGroup")
    Observable<BaseEntity<Object>> createGroup(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupName") String GroupName,
            @Field("GroupPic") String GroupPic,
            @Field("GroupRemark") String GroupRemark,
            @Field("Date") String Date,
            @Field("OtherInfo") String OtherInfo);

    //退出战队
    @FormUrlEncoded
    @POST("KKBitCoin/GroupUserQuite")
    Observable<BaseEntity<Object>> GroupUserQuite(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") int GroupId);

    //战队签到
    @FormUrlEncoded
    @POST("KKBitCoin/GroupUserSignIn")
    Observable<BaseEntity<Object>> GroupUserSignIn(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") int GroupId);

    //删除战队成员
    @FormUrlEncoded
    @POST("KKBitCoin/delGroupUser")
    Observable<BaseEntity<Object>> delGroupUser(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") String GroupId,
            @Field("delUserId") int delUserId);

    //用户战队投票
    @FormUrlEncoded
    @POST("KKBitCoin/UserLikeGroup")
    Observable<BaseEntity> UserLikeGroup(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") int GroupId);

    //用户战队投票
    @FormUrlEncoded
    @POST("KKBitCoin/UserLikeGroup")
    Observable<BaseEntity<Object>> userLikeGroup(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") int GroupId);

    //修改战队职位
    @FormUrlEncoded
    @POST("KKBitCoin/SetGroupPosition")
    Observable<BaseEntity<Object>> SetGroupPosition(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") int GroupId,
            @Field("SetUserId") int SetUserId,
            @Field("PositionName") String PositionName);

    //战队宣传
    @FormUrlEncoded
    @POST("KKBitCoin/GetGroupPositionInfo")
    Observable<BaseEntity<PropagandaBean>> propagandaInfo(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") int GroupId);

    //战队发表评论
    @FormUrlEncoded
    @POST("KKBitCoin/PostGroupComment")
    Observable<BaseEntity<Object>> postGroupComment(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") int GroupId,
            @Field("Pic") String Pic,
            @Field("Content") String Content,
            @Field("GameId") int GameId,
            @Field("CommentType") int CommentType);

    //战队游戏列表
    @FormUrlEncoded
    @POST("KKBitCoin/UserGroupGameList")
    Observable<BaseEntity<TeamGameBean>> teamGame(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") int GroupId,
            @Field("PageIndex") int PageIndex);

    //大厅发布消息
    @FormUrlEncoded
    @POST("KKBitCoin/addGroupMessage")
    Observable<BaseEntity> addGroupMessage(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupTeamId") String GroupTeamId,
            @Field("Type") String Type,
            @Field("MessageType") int MessageType,
            @Field("Message") String Message,
            @Field("Title") String Title,
            @Field("Pic") String Pic,
            @Field("MessagePara") String MessagePara);

    //删除大厅消息
    @FormUrlEncoded
    @POST("KKBitCoin/delGroupMessage")
    Observable<BaseEntity> delGroupMessage(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") String GroupId,
            @Field("TeamId") String TeamId,
            @Field("Type") int Type,
            @Field("MessageId") String MessageId);

    //大厅消息列表
    @FormUrlEncoded
    @POST("KKBitCoin/GroupMessageList")
    Observable<BaseEntity<MessageDetailBean>> GroupMessageList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupTeamId") String GroupTeamId,
            @Field("Type") String Type,
            @Field("LastTime") String LastTime,
            @Field("PageIndex") int PageIndex);

    //战队小组列表
    @FormUrlEncoded
    @POST("KKBitCoin/GroupTeamList")
    Observable<BaseEntity<TeamGroupBean>> GroupTeamList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") String GroupId);

    //创建战队小组
    @FormUrlEncoded
    @POST("KKBitCoin/CreateGroupTeam")
    Observable<BaseEntity<Object>> CreateGroupTeam(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") int GroupId,
            @Field("TeamName") String TeamName,
            @Field("GameId") int GameId,
            @Field("TeamUserId") int TeamUserId);

    //加入战队小组
    @FormUrlEncoded
    @POST("KKBitCoin/AddGroupTeam")
    Observable<BaseEntity<Object>> AddGroupTeam(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") int GroupId,
            @Field("TeamId") int TeamId);

    //修改战队小组信息
    @FormUrlEncoded
    @POST("KKBitCoin/EditGroupTeamInfo")
    Observable<BaseEntity<Object>> EditGroupTeamInfo(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") int GroupId,
            @Field("TeamName") String TeamName,
            @Field("GameId") int GameId,
            @Field("TeamUserId") int TeamUserId,
            @Field("TeamId") int TeamId);

    //删除战队小组
    @FormUrlEncoded
    @POST("KKBitCoin/DelGroupTeam")
    Observable<BaseEntity<Object>> DelGroupTeam(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") int GroupId,
            @Field("TeamId") int TeamId,
            @Field("LeaderId") int LeaderId);

    //战队可选游戏列表
    @FormUrlEncoded
    @POST("KKBitCoin/GroupGameList")
    Observable<BaseEntity<GroupChooseGameBean>> GroupGameList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") int GroupId);

    //战队小组成员列表
    @FormUrlEncoded
    @POST("KKBitCoin/GroupUserLists")
    Observable<BaseEntity<TeamMemberBean>> teamGroupUserLists(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("TeamId") int TeamId,
            @Field("PageIndex") int PageIndex);

    //删除战队小组成员
    @FormUrlEncoded
    @POST("KKBitCoin/delGroupTeamUser")
    Observable<BaseEntity<Object>> delTeamGroupUser(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("TeamId") int TeamId,
            @Field("delUserId") int delUserId);

    //退出战队小组
    @FormUrlEncoded
    @POST("KKBitCoin/TeamUserQuite")
    Observable<BaseEntity<Object>> quitGroupTeam(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("TeamId") int TeamId);

    /***********************投票***********************************/
    //文章投票状态
    @FormUrlEncoded
    @POST("KKBitCoin/IsUserArticleVote")
    Observable<BaseEntity<VoteResultBean>> IsUserArticleVote(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId);

    //文章投票
    @FormUrlEncoded
    @POST("KKBitCoin/AddUserArticleVote")
    Observable<BaseEntity<Object>> AddUserArticleVote(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId,
            @Field("VoteId") int VoteId);

    //文章投票结果
    @FormUrlEncoded
    @POST("KKBitCoin/GetUserArticleVoteList")
    Observable<BaseEntity<VoteCountBean>> GetUserArticleVoteList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId);

    //战队成员列表
    @FormUrlEncoded
    @POST("KKBitCoin/GroupUserList")
    Observable<BaseEntity<TeamMemberBean>> GroupUserList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") String GroupId,
            @Field("PageIndex") int PageIndex);

    //发布文章
    @FormUrlEncoded
    @POST("KKBitCoin/UserArticlePost")
    Observable<BaseEntity> UserArticlePost(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("UserType") String UserType,
            @Field("GroupId") String GroupId,
            @Field("GameId") String GameId,
            @Field("ArticleType") String ArticleType,
            @Field("ContentType") String ContentType,
            @Field("Title") String Title,
            @Field("Cover") String Cover,
            @Field("Content") String Content,
            @Field("VideoCover") String VideoCover,
            @Field("VideoUrl") String VideoUrl,
            @Field("Slidelist") String Slidelist);

    //发布帖子
    @FormUrlEncoded
    @POST("KKSociaty/AddUserInvitation")
    Observable<BaseEntity<Object>> addPageComment1(
            @Field("Title") String Title,
            @Field("cContent") String cContent,
            @Field("GameId") int GameId,
            @Field("UserId") int UserId);

    //文章增加浏览记录
    @FormUrlEncoded
    @POST("KKBitCoin/AddUserLookArticle")
    Observable<BaseEntity> addUserLookArticle(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId,
            @Field("GameId") int GameId);

    //文章点赞
    @FormUrlEncoded
    @POST("KKBitCoin/AddUserArticleLike")
    Observable<BaseEntity<Object>> AddUserArticleLike(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId,
            @Field("ArticleUserId") String ArticleUserId);

    //文章取消点赞
    @FormUrlEncoded
    @POST("KKBitCoin/DelUserArticleLike")
    Observable<BaseEntity<Object>> DelUserArticleLike(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId,
            @Field("ArticleUserId") String ArticleUserId);

    //文章分享
    @FormUrlEncoded
    @POST("KKBitCoin/AddUserArticleShare")
    Observable<BaseEntity<Object>> AddUserArticleShare(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId);

    //文章打赏
    @FormUrlEncoded
    @POST("KKBitCoin/ArticleTip")
    Observable<BaseEntity<Object>> giveReward(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId,
            @Field("ArticleUserId") String ArticleUserId,
            @Field("GroupId") int GroupId,
            @Field("TipCrystal") int TipCrystal);

    //文章分享统计
    @FormUrlEncoded
    @POST("KKBitCoin/ArticleShare")
    Observable<BaseEntity<Object>> recordShare(
            @Field("UserId") String UserId,
            @Field("ArticleId") int ArticleId);

    //发布游戏评价
    @FormUrlEncoded
    @POST("KKBitCoin/PostGamePage")
    Observable<BaseEntity> PostGamePage(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GameId") String GameId,
            @Field("GameStar") int GameStar,
            @Field("Content") String Content);

    //查询是否有战队
    @FormUrlEncoded
    @POST("/KKBitCoin/UserHaveGroup")
    Observable<BaseEntityDouble> hasGroup(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //用户领取水晶
    @FormUrlEncoded
    @POST("/KKBitCoin/UserCollectCrystal")
    Observable<BaseEntityDouble> UserCollectCrystal(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("Id") String Id,
            @Field("Crystal") String Crystal,
            @Field("LuckyCrystal") String LuckyCrystal);

    //领取帖子水晶
    @FormUrlEncoded
    @POST("KKBitCoin/UserReceivePageCrystal")
    Observable<BaseEntityDouble> userReceivePageCrystal(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageId") String PageId,
            @Field("Crystal") String Crystal);

    //用户获取帖子
    @FormUrlEncoded
    @POST("KKBitCoin/UserArticleListByType")
    Observable<BaseEntity<FindModel>> teamPost(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GroupId") int GroupId,
            @Field("ArticleListType") int ArticleListType,
            @Field("PageIndex") int PageIndex);

    //游戏详情
    @FormUrlEncoded
    @POST("KKBitCoin/GamePageInfo")
    Observable<BaseEntity<GameBean>> gamePageInfo(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GameId") String GameId);

    //下载游戏
    @FormUrlEncoded
    @POST("KKBitCoin/UserDownloadGame")
    Observable<BaseEntity> UserDownloadGame(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GameId") String GameId);

    //关注游戏
    @FormUrlEncoded
    @POST("KKBitCoin/UserFocusGame")
    Observable<BaseEntity> UserFocusGame(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GameId") String GameId);

    //领取游戏礼包
    @FormUrlEncoded
    @POST("KKBitCoin/UserReceiveGift")
    Observable<BaseEntityString> UserReceiveGift(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GameId") String GameId);

    //游戏帖子
    @FormUrlEncoded
    @POST("KKBitCoin/UserArticleListByGame")
    Observable<BaseEntity<GamePostBean>> gamePost(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GameId") String GameId,
            @Field("ArticleListType") int ArticleListType,
            @Field("PageIndex") int PageIndex);

    //游戏攻略
    @FormUrlEncoded
    @POST("KKBitCoin/UserArticleListByGongLue")
    Observable<BaseEntity<StrategyBean>> gameStrategy(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GameId") String GameId,
            @Field("UserArticleLabel") int UserArticleLabel,
            @Field("PageIndex") int PageIndex);


    //游戏评论列表
    @FormUrlEncoded
    @POST("KKBitCoin/GetUserGameCommentList")
    Observable<BaseEntity<UserCommentBean>> GetUserGameCommentList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GameId") String GameId,
            @Field("PageIndex") int PageIndex);

    //我的评论列表
    @FormUrlEncoded
    @POST("KKBitCoin/MyCommentList")
    Observable<BaseEntity<MyEvaluateBean>> myEvaluate(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageIndex") int PageIndex);

    //战队评论列表
    @FormUrlEncoded
    @POST("KKBitCoin/GetGroupCommentList")
    Observable<BaseEntity<GameCommonBean>> GetGroupCommentList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GameId") String GameId,
            @Field("PageIndex") int PageIndex);

    //评论详情
    @FormUrlEncoded
    @POST("KKBitCoin/GetUserGameCommentInfo")
    Observable<BaseEntity<CommentDetailBean>> GetUserGameCommentInfo(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageId") String PageId,
            @Field("PageIndex") int PageIndex);

    //战队评论详情
    @FormUrlEncoded
    @POST("KKBitCoin/GroupCommentInfo")
    Observable<BaseEntity<DynamicDetailBean>> groupDetail(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageIndex") int PageIndex,
            @Field("PageId") String PageId);

    //删除评论点赞
    @FormUrlEncoded
    @POST("KKBitCoin/delUserGameCommentLike")
    Observable<BaseEntity> delUserGameCommentLike(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageId") String PageId);

    //增加评论点赞
    @FormUrlEncoded
    @POST("KKBitCoin/addUserGameCommentLike")
    Observable<BaseEntity> addUserGameCommentLike(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageId") String PageId);

    //增加评论踩
    @FormUrlEncoded
    @POST("KKBitCoin/addUserGameCommentDisLike")
    Observable<BaseEntity> addUserGameCommentDisLike(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageId") String PageId);

    //删除评论踩
    @FormUrlEncoded
    @POST("KKBitCoin/delUserGameCommentDIsLike")
    Observable<BaseEntity> delUserGameCommentDIsLike(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageId") String PageId);

    //增加回复
    @FormUrlEncoded
    @POST("KKBitCoin/addUserGameComment")
    Observable<BaseEntity> addUserGameComment(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageId") String PageId,
            @Field("Content") String Content,
            @Field("toUserId") String toUserId);

    /***********************水晶、圣水**********************************/
    //圣水
    @FormUrlEncoded
    @POST("KKBitCoin/ForceValueDetailList")
    Observable<BaseEntity<PowerBean>> ForceValueDetailList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //水晶
    @FormUrlEncoded
    @POST("KKBitCoin/CrystalDetailList")
    Observable<BaseEntity<DiamondListBean>> CrystalDetailList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //信用分
    @FormUrlEncoded
    @POST("KKBitCoin/UserCreditScoreList")
    Observable<BaseEntity<MyScoreBean>> UserCreditScoreList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageIndex") int PageIndex);

    /***********************我的任务**********************************/
    //我的任务
    @FormUrlEncoded
    @POST("KKBitCoin/MyReceiveTaskList")
    Observable<BaseEntity<MyTaskBean>> myTaskList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //任务详情
    @FormUrlEncoded
    @POST("KKBitCoin/TaskInfo")
    Observable<BaseEntity<TaskInfoBean>> TaskInfo(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("TaskId") String TaskId);

    //任务开始
    @FormUrlEncoded
    @POST("KKBitCoin/StartTask")
    Observable<BaseEntity> startTask(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("TaskId") String TaskId,
            @Field("DeviceNumber") String DeviceNumber,
            @Field("Ip") String Ip,
            @Field("Add") String Add);

    //任务提交
    @FormUrlEncoded
    @POST("KKBitCoin/SubmitChildTask")
    Observable<BaseEntity> submitChildTask(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("TaskId") String TaskId,
            @Field("ChildTaskId") String ChildTaskId,
            @Field("Device") int Device,
            @Field("Model") String Model,
            @Field("DeviceNumber") String DeviceNumber,
            @Field("SubmitIP") String SubmitIP,
            @Field("Add") String Add,
            @Field("Reward") int Reward,
            @Field("TodayExperienceTime") long TodayExperienceTime,
            @Field("TotalExperienceTime") long TotalExperienceTime,
            @Field("SubmitPic") String SubmitPic);

    //任务奖励
    @FormUrlEncoded
    @POST("KKBitCoin/ChildTaskAcceptPrize")
    Observable<BaseEntity> ChildTaskAcceptPrize(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("TaskId") String TaskId,
            @Field("ChildTaskId") String ChildTaskId,
            @Field("Device") int Device,
            @Field("Model") String Model,
            @Field("DeviceNumber") String DeviceNumber,
            @Field("SubmitIP") String SubmitIP,
            @Field("Add") String Add,
            @Field("Reward") int Reward,
            @Field("TaskName") String TaskName,
            @Field("TodayExperienceTime") long TodayExperienceTime,
            @Field("TotalExperienceTime") long TotalExperienceTime);

    //水晶任务列表
    @FormUrlEncoded
    @POST("KKBitCoin/CrystalTaskList")
    Observable<BaseEntity<CrystalTaskBean>> crystalTaskList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ShowType") int ShowType,
            @Field("PageIndex") int PageIndex);

    /***********************排行**********************************/
    //水晶排行
    @FormUrlEncoded
    @POST("KKBitCoin/RankList")
    Observable<BaseEntity<CrystalBoardBean>> crystalList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("Type") int Type);

    //圣水排行
    @FormUrlEncoded
    @POST("KKBitCoin/RankList")
    Observable<BaseEntity<CapacityBoardBean>> capacityList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("Type") int Type);

    /********************活动**********************************/
    //增加活动分享数
    @FormUrlEncoded
    @POST("KKBitCoin/ActivityShareCount")
    Observable<BaseEntityString> ActivityShareCount(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("Type") String Type,
            @Field("MatchId") String MatchId);

    /*******************新功能**********************************/
    //抽奖添加次数
    @FormUrlEncoded
    @POST("KKBitCoin/AddUserLotteryCount")
    Observable<BaseEntity> AddUserLotteryCount(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //每日签到
    @FormUrlEncoded
    @POST("KKBitCoin/DailySign")
    Observable<BaseEntity> DailySign(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("Date") long Date,
            @Field("Type") int Type,
            @Field("IsSunday") int IsSunday);

    //签到活动
    @FormUrlEncoded
    @POST("KKBitCoin/DailySignActivity")
    Observable<BaseEntity<SignListBean>> DailySignActivity(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //开宝箱
    @FormUrlEncoded
    @POST("KKBitCoin/UserOpenTreasureBox")
    Observable<BaseEntity> UserOpenTreasureBox(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //关注用户
    @FormUrlEncoded
    @POST("KKBitCoin/FocusUser")
    Observable<BaseEntity<Object>> focusUser(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("FocusUserId") int FocusUserId);

    //取消关注用户
    @FormUrlEncoded
    @POST("KKBitCoin/CancelFocusUser")
    Observable<BaseEntity<Object>> cancelFocusUser(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("FocusUserId") int FocusUserId);

    //查询我关注的列表
    @FormUrlEncoded
    @POST("KKBitCoin/MyFocusList")
    Observable<BaseEntity<MyFollowUserBean>> MyFocusListUser(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("OtherUserId") int OtherUserId,
            @Field("PageIndex") int PageIndex,
            @Field("Type") int Type);

    //查询我关注的列表
    @FormUrlEncoded
    @POST("KKBitCoin/MyFocusList")
    Observable<BaseEntity<FindModel>> MyFocusListPost(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("OtherUserId") int OtherUserId,
            @Field("PageIndex") int PageIndex,
            @Field("Type") int Type);

    //查询我关注的列表
    @FormUrlEncoded
    @POST("KKBitCoin/MyFocusList")
    Observable<BaseEntity<FocusGameBean>> MyFocusListGame(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("OtherUserId") int OtherUserId,
            @Field("PageIndex") int PageIndex,
            @Field("Type") int Type);

    //查询用户主页面信息
    @FormUrlEncoded
    @POST("KKBitCoin/UserPageInfo")
    Observable<BaseEntity<UserHomePageBean>> userPageInfo(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("OtherUserId") int OtherUserId);

    //查询用户主页面，帖子列表
    @FormUrlEncoded
    @POST("KKBitCoin/UserPageList")
    Observable<BaseEntity<FindModel>> userPostList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("OtherUserId") int OtherUserId,
            @Field("PageIndex") int PageIndex,
            @Field("Type") int Type);

    //查询用户主页面，动态列表
    @FormUrlEncoded
    @POST("KKBitCoin/UserPageList")
    Observable<BaseEntity<UserDynamicBean>> userDynamicList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("OtherUserId") int OtherUserId,
            @Field("PageIndex") int PageIndex,
            @Field("Type") int Type);

    //查询用户粉丝列表
    @FormUrlEncoded
    @POST("KKBitCoin/UserFansList")
    Observable<BaseEntity<UserFansBean>> userFansList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("OtherUserId") int OtherUserId,
            @Field("PageIndex") int PageIndex);

    //好友列表
    @FormUrlEncoded
    @POST("KKBitCoin/GetAllFreind")
    Observable<BaseEntity<FriendBean>> GetAllFreind(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //删除推荐用户
    @FormUrlEncoded
    @POST("KKBitCoin/DelRecommendUserList")
    Observable<BaseEntity<Object>> DelRecommendUserList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("RecommendUserId") int RecommendUserId);

    //战队列表
    @FormUrlEncoded
    @POST("KKBitCoin/GroupList")
    Observable<BaseEntity<GroupListBean>> groupList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageIndex") int PageIndex);

    //查询我关注的留言列表
    @FormUrlEncoded
    @POST("KKBitCoin/GroupCommentByFocusUser")
    Observable<BaseEntity<UserFollowStatusBean>> GroupCommentByFocusUser(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageIndex") int PageIndex);

    //查询我关注的帖子列表
    @FormUrlEncoded
    @POST("KKBitCoin/UserArticleByFocusUser")
    Observable<BaseEntity<FindModel>> UserArticleByFocusUser(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageIndex") int PageIndex);

    //发布信息
    @FormUrlEncoded
    @POST("KKBitCoin/addUserMessage")
    Observable<BaseEntity> addUserMessage(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("toUserId") String toUserId,
            @Field("MessageType") int MessageType,
            @Field("Message") String Message);

    //显示发布信息列表
    @FormUrlEncoded
    @POST("KKBitCoin/UserMessageUserList")
    Observable<BaseEntity<MessageBean>> UserMessageUserList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageIndex") int PageIndex);

    //根据用户查询显示发布信息
    @FormUrlEncoded
    @POST("KKBitCoin/UserMessageList")
    Observable<BaseEntity<UserMessageBean>> UserMessageList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("toUserId") String toUserId,
            @Field("PageIndex") int PageIndex);

    //个人中心信息
    @FormUrlEncoded
    @POST("KKBitCoin/NewPersonCenterInfo")
    Observable<BaseEntity<MyFragmentInfoBean>> newPersonCenterInfo(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //意见反馈
    @FormUrlEncoded
    @POST("KKBitCoin/UserFeedback")
    Observable<BaseEntity> UserFeedback(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("Content") String Content);

    /********************我的消息**********************************/
    //我收到的评论
    @FormUrlEncoded
    @POST("KKBitCoin/MyReceiveCommentList")
    Observable<BaseEntity<MyReceiveCommentBean>> MyReceiveCommentList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageIndex") int PageIndex);

    //我收到的点赞
    @FormUrlEncoded
    @POST("KKBitCoin/MyReceiveLikeList")
    Observable<BaseEntity<MyReceiveLikeBean>> myReceiveLike(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageIndex") int PageIndex);

    //新增粉丝列表
    @FormUrlEncoded
    @POST("KKBitCoin/GroupMessageFans")
    Observable<BaseEntity<NewFansBean>> GroupMessageFans(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageIndex") int PageIndex);

    //新消息统计
    @FormUrlEncoded
    @POST("KKBitCoin/GroupMessageCount")
    Observable<BaseEntity<MessageBean>> GroupMessageCount(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //点击我的点赞
    @FormUrlEncoded
    @POST("KKBitCoin/ClickMyLike")
    Observable<BaseEntity<Object>> ClickMyLike(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //点击我的评论
    @FormUrlEncoded
    @POST("KKBitCoin/ClickMyComment")
    Observable<BaseEntity<Object>> ClickMyComment(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //游戏赛事列表
    @FormUrlEncoded
    @POST("KKBitCoin/GameMatchList")
    Observable<BaseEntity<GameMatchListBean>> gameMatchListNew(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GameId") int GameId);

    //帖子详情
    @FormUrlEncoded
    @POST("KKBitCoin/UserArticleDetail")
    Observable<BaseEntity<PostDetailNewBean>> userArticleDetail(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId);

    //帖子详情
    @FormUrlEncoded
    @POST("KKBitCoin/UserArticleDetail")
    Observable<BaseEntity<PostBean>> userArticleDetail1(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId);

    //帖子详情
    @FormUrlEncoded
    @POST("KKBitCoin/UserArticleDetail")
    Observable<BaseEntity<PKBean>> userArticleDetail2(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId);

    /********************-商城-**********************************/
    //商品列表
    @FormUrlEncoded
    @POST("KKBitCoin/GoodsTypeList")
    Observable<BaseEntity<GetGiftBean>> getGift(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PlatformType") int PlatformType,
            @Field("PlatformVersion") int PlatformVersion,
            @Field("IsGiftorCard") int IsGiftorCard,
            @Field("PageIndex") int PageIndex);

    //类型商品列表
    @FormUrlEncoded
    @POST("KKBitCoin/GoodsList")
    Observable<BaseEntity<GoodsBean>> goodsList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PlatformType") int PlatformType,
            @Field("PlatformVersion") int PlatformVersion);

    //兑换商品
    @FormUrlEncoded
    @POST("KKBitCoin/ExchangeGoods")
    Observable<ExchangeResultBean> exchangeGoods(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("GoodsId") String GoodsId,
            @Field("Type") int Type);

    //我的兑换码
    @FormUrlEncoded
    @POST("KKBitCoin/MyGoodsList")
    Observable<BaseEntity<MyPrizeBean>> myPrize(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("IsGiftorCard") int IsGiftorCard,
            @Field("PageIndex") int PageIndex);

    //我的奖品记录
    @FormUrlEncoded
    @POST("KKBitCoin/MyPrizeResultList")
    Observable<BaseEntity<GiftRecordBean>> MyPrizeResultList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);


    /********************-通行证-**********************************/
    //特权中心
    @FormUrlEncoded
    @POST("KKBitCoin/PrivilegeCenterPage")
    Observable<BaseEntity<UserLevelBean>> privilegeCenter(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    /********************-特权-**********************************/
    //消耗生产力 获取
    @FormUrlEncoded
    @POST("KKBitCoin/ExpanseProduction")
    Observable<BaseEntity<LimitTimeBean>> expanseProduction(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    /********************-搜索页面-**********************************/
    //搜索游戏
    @FormUrlEncoded
    @POST("KKBitCoin/SearchListNew")
    Observable<BaseEntity<SearchGameBean>> searchGame(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("Type") int Type,
            @Field("SearchContent") String SearchContent);

    //搜索帖子
    @FormUrlEncoded
    @POST("KKBitCoin/SearchListNew")
    Observable<BaseEntity<SearchPostBean>> searchPost(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("Type") int Type,
            @Field("SearchContent") String SearchContent);

    //搜索战队
    @FormUrlEncoded
    @POST("KKBitCoin/SearchListNew")
    Observable<BaseEntity<SearchTeamBean>> searchTeam(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("Type") int Type,
            @Field("SearchContent") String SearchContent);

    //搜索所有
    @FormUrlEncoded
    @POST("KKBitCoin/SearchListNew")
    Observable<SearchAllBean> searchAll(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("Type") int Type,
            @Field("SearchContent") String SearchContent);

    /***********************单一接口**********************************/
    @FormUrlEncoded
    @POST("KKBitCoin/SearchList")
    Observable<BaseEntity<Object>> search(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("SearchContent") String SearchContent);

    //帖子评论列表
    @FormUrlEncoded
    @POST("KKBitCoin/UserArticleCommentList")
    Observable<BaseEntity<PostDetailCommentBean>> userArticleCommentList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId,
            @Field("PageIndex") int PageIndex);

    //发表帖子评论
    @FormUrlEncoded
    @POST("KKBitCoin/UserArticleCommentAdd")
    Observable<BaseEntity<Object>> userArticleCommentAdd(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId,
            @Field("Msg") String Msg,
            @Field("ArticleUserId") String ArticleUserId);

    //删除帖子评论
    @FormUrlEncoded
    @POST("KKBitCoin/UserArticleCommentDelete")
    Observable<BaseEntity<Object>> userArticleCommentDelete(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId,
            @Field("CommentId") String CommentId);

    //增加帖子评论点赞
    @FormUrlEncoded
    @POST("KKBitCoin/AddUserArticleCommentLike")
    Observable<BaseEntity<Object>> addCommentLike(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId,
            @Field("CommentId") String CommentId);

    //删除帖子评论点赞
    @FormUrlEncoded
    @POST("KKBitCoin/DelUserArticleCommentLike")
    Observable<BaseEntity<Object>> delCommentLike(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId,
            @Field("CommentId") String CommentId);

    //回复评论列表
    @FormUrlEncoded
    @POST("KKBitCoin/UserArticleCommentDetail")
    Observable<BaseEntity<PostDetailCommentBean>> commentReplyDetail(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId,
            @Field("CommentId") String CommentId,
            @Field("PageIndex") int PageIndex);

    //回复帖子评论
    @FormUrlEncoded
    @POST("KKBitCoin/UserArticleReplayAdd")
    Observable<BaseEntity<Object>> userArticleReplayAdd(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId,
            @Field("CommentId") String CommentId,
            @Field("ToUserId") int ToUserId,
            @Field("Msg") String Msg);

    //删除帖子评论回复
    @FormUrlEncoded
    @POST("KKBitCoin/UserArticleReplayDelete")
    Observable<BaseEntity<Object>> userArticleReplayDelete(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId,
            @Field("CommentId") String CommentId,
            @Field("ReplayId") String ReplayId);

    //帖子评论回复列表
    @FormUrlEncoded
    @POST("KKBitCoin/UserArticleReplayList")
    Observable<BaseEntity<Object>> userArticleReplayList(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ArticleId") String ArticleId,
            @Field("CommentId") String CommentId,
            @Field("PageIndex") int PageIndex);

    //帖子评论回复点赞
    @FormUrlEncoded
    @POST("KKBitCoin/AddUserArticleReplayLike")
    Observable<BaseEntity<Object>> AddUserArticleReplayLike(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("ReplayId") String ReplayId);

    //增加回复
    @FormUrlEncoded
    @POST("KKBitCoin/AddUserGroupCommentReply")
    Observable<BaseEntity<Object>> replyComment(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("PageId") String PageId,
            @Field("Content") String Content,
            @Field("toUserId") int toUserId);

    //发表评论
    @FormUrlEncoded
    @POST("KKBitCoin/AddPageComment")
    Observable<BaseEntity<Object>> addPageComment(@Field("UserId") String UserId,
                                                  @Field("UserKey") String UserKey,
                                                  @Field("PageId") String PageId,
                                                  @Field("PageContent") String PageContent);

    //提交比赛截图
    @FormUrlEncoded
    @POST("KKBitCoin/addUserMatchPic")
    Observable<BaseEntity> addUserMatchPic(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("MatchId") String MatchId,
            @Field("MatchPic") String MatchPic,
            @Field("Number") String Number);

    //提交比赛截图 新版
    @FormUrlEncoded
    @POST("KKBitCoin/addUserMatchPicNew")
    Observable<BaseEntity> addUserMatchPicNew(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("MatchId") String MatchId,
            @Field("MatchType") String MatchType,
            @Field("MatchPic") String MatchPic);

    /**
     * This posts to addMatchPic, a different path from addUserMatchPic and addUserMatchPicNew, and
     * it is the only one of the three that adds a Degree field. Every parameter is a String, and
     * MatchPic comes before MatchType here, the reverse of addUserMatchPicNew. A positional mix-up
     * between the two methods compiles and sends the picture under the type key. A null argument
     * is omitted from the form, not sent blank. The raw BaseEntity return means the payload has no
     * declared type, so callers can rely only on the envelope.
     */
    @FormUrlEncoded
    @POST("KKBitCoin/addMatchPic")
    Observable<BaseEntity> addUserDegreeMatchPic(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("MatchId") String MatchId,
            @Field("MatchPic") String MatchPic,
            @Field("MatchType") String MatchType,
            @Field("Degree") String Degree);

    //邀请好友
    @FormUrlEncoded
    @POST("KKBitCoin/InviteFriends")
    Observable<InviteCodeBean> getInviteCode(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //查询ip地址
    @GET("/service/getIpInfo2.php")
    Observable<IpAddressBean> getIp(
            @Query("ip") String ip);

    //获取是否已填写邀请码
    @FormUrlEncoded
    @POST("KKBitCoin/FillInInviteCode")
    Observable<InviteCodeBean> getInputInviteCodeInfo(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey);

    //提交邀请码
    @FormUrlEncoded
    @POST("KKBitCoin/SubmitInviteCode")
    Observable<BaseEntity<Object>> submitInviteCode(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("code") String code);

    //提交邀请码
    @FormUrlEncoded
    @POST("KKBitCoin/UserSubmitInviteCode")
    Observable<BaseEntity> UserSubmitInviteCode(
            @Field("UserId") String UserId,
            @Field("UserKey") String UserKey,
            @Field("Code") String Code);


    //文章视频广告
    @FormUrlEncoded
    @POST("KKBitCoin/ArticleVideoAds")
    Observable<VideoAdBean> videoAd(@Field("UserId") String UserId,
                                    @Field("UserKey") String UserKey,
                                    @Field("ArticleId") String ArticleId);

    //视频文章评论
    @FormUrlEncoded
    @POST("KKBitCoin/HomePageArticleCommentList")
    Observable<BaseEntity<VideoArticleListBean.CommentdataListBean>> videoArticleCommentList1(@Field("UserId") String UserId,
                                                                                              @Field("UserKey") String UserKey,
                                                                                              @Field("ArticleId") String ArticleId,
                                                                                              @Field("PageIndex") int PageIndex);

    //视频文章
    @FormUrlEncoded
    @POST("KKBitCoin/HomePageViedoArticleList")
    Observable<BaseEntity<VideoListBean>> videoArticleList_(@Field("UserId") String UserId,
                                                            @Field("UserKey") String UserKey,
                                                            @Field("ArticleId") String ArticleId,
                                                            @Field("PageIndex") int PageIndex);

    //视频文章
    @FormUrlEncoded
    @POST("KKBitCoin/HomePageArticleList")
    Observable<BaseEntity<VideoArticleListBean>> videoArticleList(@Field("UserId") String UserId,
                                                                  @Field("UserKey") String UserKey,
                                                                  @Field("ArticleId") String ArticleId,
                                                                  @Field("ContentType") int ContentType,
                                                                  @Field("PageIndex") int PageIndex);

    //视频文章评论
    @FormUrlEncoded
    @POST("KKBitCoin/HomePageArticleCommentList")
    Observable<BaseEntity<VideoCommentBean>> videoArticleCommentList(@Field("UserId") String UserId,
                                                                     @Field("UserKey") String UserKey,
                                                                     @Field("ArticleId") String ArticleId,
                                                                     @Field("PageIndex") int PageIndex);

    //首页推荐
    @FormUrlEncoded
    @POST("KKBitCoin/HomePageFind")
    Observable<BaseEntity<FindModel>> findArticleList(@Field("UserId") String UserId,
                                                      @Field("UserKey") String UserKey,
                                                      @Field("PlatformType") int PlatformType,
                                                      @Field("PageIndex") int PageIndex);

    //首页攻略
    @FormUrlEncoded
    @POST("KKBitCoin/HomePageStrategy")
    Observable<BaseEntity<FindModel>> strategyArticleList(@Field("UserId") String UserId,
                                                          @Field("UserKey") String UserKey,
                                                          @Field("PlatformType") int PlatformType,
                                                          @Field("PageIndex") int PageIndex);

    //模块页面列表
    @FormUrlEncoded
    @POST("KKBitCoin/ModulePageList")
    Observable<BaseEntity<ModulePageBean>> ModulePageList(@Field("UserId") String UserId,
                                                          @Field("UserKey") String UserKey,
                                                          @Field("PageIndex") int PageIndex,
                                                          @Field("Type") int Type);
}
