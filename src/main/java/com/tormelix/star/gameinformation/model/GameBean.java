/*
 * Carries what is shown about one game as mutable fields with direct getters and setters: identity
 * and media, download links with package and scheme, focus state and counts, the viewer's own
 * score and text, a strategy push flag, a TaskListBean list, and one gift's id, name, picture,
 * content and receive and download flags. No accessor validates or derives anything, so each field
 * is set and read on its own. Some properties have two accessor spellings, and both names reach
 * the same storage.
 */
package com.tormelix.star.gameinformation.model;

import java.util.List;

public class GameBean {
    private String ActiveCode;
    private String Banner;
    private String MyContent;
    private int MyGameStar;
    private int GameId;
    private String VideoUrl;
    private String GameName;
    private int FocusCount;
    /**
     * IsFocus is reachable through two accessor pairs, isFocus/setFocus and isIsFocus/setIsFocus;
     * both read and write this one field, so a value set through either pair is seen by the other.
     */
    private boolean IsFocus;
    /**
     * GameStar is a double while MyGameStar above is an int, and the class does not relate the two
     * values.
     */
    private double GameStar;
    private String AndroidDownloadUrl;
    private String IOSDownloadUrl;
    private String AndroidPackage;
    private String UrlScheme;
    private String GameRemark;
    private String GamePic;
    private String Company;
    /**
     * CommentCount and GameCommentCount are separate fields with separate setters, so setting one
     * leaves the other unchanged.
     */
    private int CommentCount;
    private int GameCommentCount;

    private int ActivityCount;

    private int GonglueCount;
    //是否推送攻略
    private boolean IsPushGonglue;
    //任务
    private List<TaskListBean> TaskList;

    /**
     * The gift fields describe a single gift inline rather than a list, so each GameBean carries
     * at most one gift.
     */
    private String GiftId;
    private String GiftName;
    private String GiftPic;
    private String GiftContent;
    private boolean HaveReceive;
    private boolean HaveDownLoad;


    /**
     * Returns the list reference itself, so changes made through it show up in this bean; it is
     * null until setTaskList runs.
     */
    public List<TaskListBean> getTaskList() {
        return TaskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        TaskList = taskList;
    }

    /**
     * This accessor drops the "Is" prefix of the field name, unlike isIsFocus further down; both
     * naming styles appear in this class.
     */
    public boolean isPushGonglue() {
        return IsPushGonglue;
    }

    public void setPushGonglue(boolean pushGonglue) {
        IsPushGonglue = pushGonglue;
    }

    public int getGonglueCount() {
        return GonglueCount;
    }

    public void setGonglueCount(int gonglueCount) {
        GonglueCount = gonglueCount;
    }

    public boolean isFocus() {
        return IsFocus;
    }

    public void setFocus(boolean focus) {
        IsFocus = focus;
    }

    public boolean isHaveDownLoad() {
        return HaveDownLoad;
    }

    public void setHaveDownLoad(boolean haveDownLoad) {
        HaveDownLoad = haveDownLoad;
    }

    public String getGiftId() {
        return GiftId;
    }

    public void setGiftId(String giftId) {
        GiftId = giftId;
    }

    public String getGiftName() {
        return GiftName;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    public String getGiftPic() {
        return GiftPic;
    }

    public void setGiftPic(String giftPic) {
        GiftPic = giftPic;
    }

    public String getGiftContent() {
        return GiftContent;
    }

    public void setGiftContent(String giftContent) {
        GiftContent = giftContent;
    }

    public boolean isHaveReceive() {
        return HaveReceive;
    }

    public void setHaveReceive(boolean haveReceive) {
        HaveReceive = haveReceive;
    }

    public String getActiveCode() {
        return ActiveCode;
    }

    public void setActiveCode(String ActiveCode) {
        this.ActiveCode = ActiveCode;
    }

    public String getBanner() {
        return Banner;
    }

    public void setBanner(String Banner) {
        this.Banner = Banner;
    }

    public String getMyContent() {
        return MyContent;
    }

    public void setMyContent(String MyContent) {
        this.MyContent = MyContent;
    }

    public int getMyGameStar() {
        return MyGameStar;
    }

    public void setMyGameStar(int MyGameStar) {
        this.MyGameStar = MyGameStar;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int GameId) {
        this.GameId = GameId;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String GameName) {
        this.GameName = GameName;
    }

    public String getGamePic() {
        return GamePic;
    }

    public void setGamePic(String GamePic) {
        this.GamePic = GamePic;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public int getFocusCount() {
        return FocusCount;
    }

    public void setFocusCount(int FocusCount) {
        this.FocusCount = FocusCount;
    }

    public boolean isIsFocus() {
        return IsFocus;
    }

    public void setIsFocus(boolean IsFocus) {
        this.IsFocus = IsFocus;
    }

    public double getGameStar() {
        return GameStar;
    }

    public void setGameStar(double GameStar) {
        this.GameStar = GameStar;
    }

    public String getAndroidDownloadUrl() {
        return AndroidDownloadUrl;
    }

    public void setAndroidDownloadUrl(String AndroidDownloadUrl) {
        this.AndroidDownloadUrl = AndroidDownloadUrl;
    }

    public String getIOSDownloadUrl() {
        return IOSDownloadUrl;
    }

    public void setIOSDownloadUrl(String IOSDownloadUrl) {
        this.IOSDownloadUrl = IOSDownloadUrl;
    }

    public String getAndroidPackage() {
        return AndroidPackage;
    }

    public void setAndroidPackage(String AndroidPackage) {
        this.AndroidPackage = AndroidPackage;
    }

    public String getUrlScheme() {
        return UrlScheme;
    }

    public void setUrlScheme(String UrlScheme) {
        this.UrlScheme = UrlScheme;
    }

    public String getGameRemark() {
        return GameRemark;
    }

    public void setGameRemark(String GameRemark) {
        this.GameRemark = GameRemark;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public int getGameCommentCount() {
        return GameCommentCount;
    }

    public void setGameCommentCount(int gameCommentCount) {
        GameCommentCount = gameCommentCount;
    }

    public int getActivityCount() {
        return ActivityCount;
    }

    public void setActivityCount(int activityCount) {
        ActivityCount = activityCount;
    }

    /**
     * One task entry holding an id and an int showType; the class attaches no meaning to
     * particular showType values.
     */
    public static class TaskListBean {
        private int TaskId;
        private int showType;

        public int getShowType() {
            return showType;
        }

        public int getTaskId() {
            return TaskId;
        }

        public void setTaskId(int taskId) {
            TaskId = taskId;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

    }
}
