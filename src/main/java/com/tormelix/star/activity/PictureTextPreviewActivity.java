/*
 * Turns a post's slide list into picture URLs and opens the full-screen image viewer on them.
 */
package com.tormelix.star.activity;

import android.content.Context;
import android.content.Intent;

import com.tormelix.star.model.PostDetailNewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情（PostDetailActivityNew）里图文帖图片的全屏预览。
 */
public class PictureTextPreviewActivity extends ImageDetailActivity {

    public static void preview(Context context, List<PostDetailNewBean.SlideListBean> list, int position) {
        // The URLs keep the slide order, so position points to the same picture in both lists.
        ArrayList<String> pics = new ArrayList<>();
        for (PostDetailNewBean.SlideListBean bean : list) {
            pics.add(bean.getPic());
        }
        context.startActivity(new Intent(context, PictureTextPreviewActivity.class)
                .putStringArrayListExtra("ImageList", pics).putExtra("Position", position));
    }
}
