/*
 * Binds top-level comments of a post to item_child_post rows. Each row shows author, floor number,
 * counts, date and HTML content whose images open a preview. It also colors the like and dislike
 * buttons by the user's own vote and, when replies exist, shows them in a nested list. Like,
 * dislike, avatar and name taps go to the adapter's child click listener.
 */
package com.tormelix.star.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.PostDetailBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.HttpUtils;
import com.tormelix.star.utils.ImageUtils;
import com.tormelix.star.view.richtext.RichTextUtil;
import com.tormelix.star.view.richtext.RichTextView;
import com.tormelix.star.widgets.MyListView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子评论列表适配器
 */
public class PostDetailAdapter extends BaseQuickAdapter<PostDetailBean.CommentListBean, BaseViewHolder> {

    public PostDetailAdapter() {
        super(R.layout.item_child_post);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostDetailBean.CommentListBean item) {
        DisplayUtils.displayCommonImg(AppUtils.getContext(), item.getUserPic(), (ImageView) helper.getView(R.id.head_image));
        // The floor is the RecyclerView position plus one, so with no header views the first
        // comment shows "1楼".
        helper.setText(R.id.name, item.getUserName())
                .setText(R.id.floor, (helper.getAdapterPosition() + 1) + "楼")
                .setText(R.id.child_comment, item.getCommentCount() + "")
                .setText(R.id.child_like, item.getLikeCount() + "")
                .setText(R.id.child_dislike, item.getDisLikeCount() + "")
                .setText(R.id.time, DateUtils.getStandardDate(item.getDate() + ""));

        RichTextView rtv = helper.getView(R.id.content);
        // The raw message is converted to HTML with HttpUtils.String2html before the rich text
        // view renders it.
        rtv.setContent(HttpUtils.String2html(item.getKKMsg()));
        // On an image tap the HTML is parsed again to list every image URL, and the tapped URL's
        // index becomes the preview's starting position. If the URL is not in the list, indexOf
        // yields -1 and that value is passed on.
        rtv.setOnRtImageClickListener(url -> {
            List<String> list = RichTextUtil.getTextFromHtml(HttpUtils.String2html(item.getKKMsg()), true);
            int position = list.indexOf(url);
            List<LocalMedia> selectList = new ArrayList<>();
            for (String path1 : list) {
                LocalMedia media = new LocalMedia();
                media.setPath(path1);
                // Paths ending in gif or GIF are marked image/gif; all other images keep
                // LocalMedia's default type.
                if (path1.endsWith("gif") || path1.endsWith("GIF")) {
                    media.setPictureType("image/gif");
                }
                selectList.add(media);
            }
            ImageUtils.externalPicturePreview(mContext, position, selectList);
        });


        TextView like = helper.getView(R.id.child_like);
        TextView dislike = helper.getView(R.id.child_dislike);

        // Like and dislike are styled separately, and both branches of each set color and icon, so
        // a recycled row cannot keep another comment's vote state.
        if (item.isIsDoLike()) {
            like.setTextColor(AppUtils.getContext().getResources().getColor(R.color.style_color));
            like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan_, 0, 0, 0);
        } else {
            like.setTextColor(AppUtils.getContext().getResources().getColor(R.color.gray));
            like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan, 0, 0, 0);
        }
        if (item.isIsDoDisLike()) {
            dislike.setTextColor(AppUtils.getContext().getResources().getColor(R.color.style_color));
            dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_, 0, 0, 0);
        } else {
            dislike.setTextColor(AppUtils.getContext().getResources().getColor(R.color.gray));
            dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
        }

        View commentView = helper.getView(R.id.ll_comment);
        // Replies are shown only when the list is non-null and non-empty. A new
        // PostDetailCommentAdapter is built on every bind and is given this comment's author id.
        if (item.getUserCommentList() != null && item.getUserCommentList().size() != 0) {
            commentView.setVisibility(View.VISIBLE);
            MyListView listView = helper.getView(R.id.lv_comment);
            PostDetailCommentAdapter adapter = new PostDetailCommentAdapter(mContext, item.getUserCommentList());
            listView.setAdapter(adapter);
            adapter.setPublishUserId(item.getUserId());
            // The "all replies" link appears only when the total count is above 2. With 5 replies
            // it reads "全部 5 条回复 >"; with 2 or fewer it is hidden.
            if (item.getCommentCount() > 2) {
                helper.setText(R.id.tv_all_reply, "全部 " + item.getCommentCount() + " 条回复 >");
                helper.setGone(R.id.tv_all_reply, true);
            } else {
                helper.setGone(R.id.tv_all_reply, false);
            }
        } else {
            commentView.setVisibility(View.GONE);
        }

        // These four ids send taps to the adapter's child click listener with this row's position.
        helper.addOnClickListener(R.id.child_like)
                .addOnClickListener(R.id.child_dislike)
                .addOnClickListener(R.id.head_image)
                .addOnClickListener(R.id.name);
    }

}
