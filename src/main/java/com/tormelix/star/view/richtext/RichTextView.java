/*
 * Renders an HTML string as a vertical stack of views. setContent cuts the string at img tags with
 * RichTextUtil, turns each tag that has a src into a full-width image loaded by Glide, and turns
 * each other piece into a TextView. Each call first removes the views from the previous call, so
 * content is replaced, not appended.
 */
package com.tormelix.star.view.richtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 显示富文本（HTML）：文字段用 TextView，img 标签用整宽的 ImageView，点击图片回调其地址。
 */
public class RichTextView extends LinearLayout {
    private OnRtImageClickListener onRtImageClickListener;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setContent(String html) {
        removeAllViews();
        List<String> segments = RichTextUtil.cutStringByImgTag(html);
        // Top margin of 5dp, applied to every view, including the first.
        int space = (int) (5 * getResources().getDisplayMetrics().density);
        for (String segment : segments) {
            final String imageUrl = RichTextUtil.getImgSrc(segment);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = space;
            // An img tag without a readable src gives null here and is then skipped by the next
            // branch's "<img" check, so it is not shown as text.
            if (imageUrl != null) {
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // 监听器在点击时才取，可以在 setContent 之后再设置
                imageView.setOnClickListener(v -> {
                    if (onRtImageClickListener != null) {
                        onRtImageClickListener.onRtImageClick(imageUrl);
                    }
                });
                addView(imageView, params);
                Glide.with(getContext()).load(imageUrl).into(imageView);
            } else if (!segment.regionMatches(true, 0, "<img", 0, 4)) {
                // Html.fromHtml turns the piece's markup into styled text; pieces that end up as
                // only whitespace get no view.
                CharSequence text = Html.fromHtml(segment);
                if (TextUtils.isEmpty(text.toString().trim())) {
                    continue;
                }
                TextView textView = new TextView(getContext());
                textView.setText(text);
                textView.setTextSize(15);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setLineSpacing(0, 1.2f);
                addView(textView, params);
            }
        }
    }

    public void setOnRtImageClickListener(OnRtImageClickListener onRtImageClickListener) {
        this.onRtImageClickListener = onRtImageClickListener;
    }

    public interface OnRtImageClickListener {
        void onRtImageClick(String imageUrl);
    }
}
