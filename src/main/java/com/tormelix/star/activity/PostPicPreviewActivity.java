/*
 * Converts a feed post's slides into a list of picture URLs and starts the full-screen viewer at
 * the chosen one.
 */
package com.tormelix.star.activity;

import android.content.Context;
import android.content.Intent;

import com.tormelix.star.model.VideoArticleListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子流（VideoPostAdapter）里图文帖图片的全屏预览。
 */
public class PostPicPreviewActivity extends ImageDetailActivity {

    public static void preview(Context context, List<VideoArticleListBean.SlideListBean> list, int position) {
        ArrayList<String> pics = new ArrayList<>();
        for (VideoArticleListBean.SlideListBean bean : list) {
            pics.add(bean.getPic());
        }
        // The URLs go under ImageList and the tapped index under Position, the same extra keys the
        // post-detail preview uses.
        context.startActivity(new Intent(context, PostPicPreviewActivity.class)
                .putStringArrayListExtra("ImageList", pics).putExtra("Position", position));
    }
}
