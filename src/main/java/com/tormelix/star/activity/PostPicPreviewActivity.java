package com.tormelix.star.activity;

import android.content.Context;

import com.tormelix.star.model.VideoArticleListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子流（VideoPostAdapter）里图文帖图片的全屏预览，带每张图的说明。
 */
public class PostPicPreviewActivity extends BasePicPreviewActivity {

    public static void preview(Context context, List<VideoArticleListBean.SlideListBean> list, int position) {
        ArrayList<String> pics = new ArrayList<>();
        ArrayList<String> contents = new ArrayList<>();
        for (VideoArticleListBean.SlideListBean bean : list) {
            pics.add(bean.getPic());
            contents.add(bean.getContent());
        }
        start(context, PostPicPreviewActivity.class, pics, contents, position);
    }
}
