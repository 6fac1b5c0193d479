package com.tormelix.star.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * desc   : 图片加载(Glide)与尺寸工具类. Images show a plain grey placeholder while loading and
 * when the address is empty or fails.
 */
public class DisplayUtils {

    private static final int PLACEHOLDER_COLOR = Color.parseColor("#E5E5E5");

    private static Drawable placeholder() {
        return new ColorDrawable(PLACEHOLDER_COLOR);
    }

    /**
     * Avatars and other small pictures. No cross-fade, so a CircleImageView target stays round.
     */
    public static void displayCommonImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder()).error(placeholder()).dontAnimate())
                .into(imageView);
    }

    /**
     * Banners and covers, cropped to fill the view.
     */
    public static void displayBannerImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(placeholder()).error(placeholder()))
                .into(imageView);
    }

    /**
     * A remote address or a local path, scaled as the view says.
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder()).error(placeholder()))
                .into(imageView);
    }

    /**
     * Cropped to fill the view, with corners rounded by radiusDp (0: square corners).
     */
    public static void displayImage(Context context, String url, ImageView imageView, int radiusDp) {
        RequestOptions options = new RequestOptions().placeholder(placeholder()).error(placeholder());
        if (radiusDp > 0) {
            options = options.transform(new CenterCrop(), new RoundedCorners(dp2px(radiusDp)));
        } else {
            options = options.centerCrop();
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Cropped to fill the view.
     */
    public static void displayImg(Context context, String url, ImageView imageView) {
        displayBannerImage(context, url, imageView);
    }

    /**
     * Whole picture inside the view, never enlarged past its size.
     */
    public static void displayCenterInsideImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerInside().placeholder(placeholder()).error(placeholder()))
                .into(imageView);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarH(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Makes the view (a spacer at the top of a screen drawn under the status bar) as tall as the
     * status bar.
     */
    public static void setStatusBarH(Context context, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarH(context));
        } else {
            params.height = getStatusBarH(context);
        }
        view.setLayoutParams(params);
    }
}
