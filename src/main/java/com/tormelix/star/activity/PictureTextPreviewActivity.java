package com.tormelix.star.activity;

import android.content.Context;

import com.tormelix.star.model.PostDetailNewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情（PostDetailActivityNew）里图文帖图片的全屏预览，带每张图的说明。
 */
public class PictureTextPreviewActivity extends BasePicPreviewActivity {

    public static void preview(Context context, List<PostDetailNewBean.SlideListBean> list, int position) {
        ArrayList<String> pics = new ArrayList<>();
        ArrayList<String> contents = new ArrayList<>();
        for (PostDetailNewBean.SlideListBean bean : list) {
            pics.add(bean.getPic());
            contents.add(bean.getContent());
        }
        start(context, PictureTextPreviewActivity.class, pics, contents, position);
    }
}
