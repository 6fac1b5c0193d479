/*
 * Builds spanned titles whose leading tags are drawn by TagSpan as small white text on rounded
 * boxes, maps article type codes to label text, trims and decodes URLs, wraps picture addresses as
 * LocalMedia and copies text to the clipboard. Tag-building goes through appendTag, which skips
 * empty tags and leaves a plain space after each.
 */
package com.tormelix.star.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 字符串工具类: titles with label tags, URL trimming, picture lists and the clipboard.
 */
public class StringUtils {

    /**
     * Box colours: LABEL_COLOR for ordinary tags, TOP_COLOR for the pinned tag.
     */
    private static final int LABEL_COLOR = Color.parseColor("#4A7BF7");
    private static final int TOP_COLOR = Color.parseColor("#F5533D");

    /**
     * The title with a rounded label tag ("PK", "投票", "攻略", ...) in front of it.
     */
    public static CharSequence parseString_(Context context, String label, String title) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendTag(context, builder, label, LABEL_COLOR);
        // A null title leaves just the tag, still followed by its space.
        builder.append(title == null ? "" : title);
        return builder;
    }

    /**
     * A post title with its tags in front: "置顶" when isTop is 1, "官方" or "测评" for page type
     * 0 or 1, and the post's own sign text when it has one.
     */
    public static CharSequence parseString(Context context, String sign, String pageTitle, int pageType, int isTop) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Tags stack in a fixed order, e.g. isTop 1, pageType 0 and sign "A" give 置顶, 官方, A, then
        // the title; other page types add no type tag.
        if (isTop == 1) {
            appendTag(context, builder, "置顶", TOP_COLOR);
        }
        if (pageType == 0) {
            appendTag(context, builder, "官方", LABEL_COLOR);
        } else if (pageType == 1) {
            appendTag(context, builder, "测评", LABEL_COLOR);
        }
        if (!TextUtils.isEmpty(sign)) {
            appendTag(context, builder, sign, LABEL_COLOR);
        }
        builder.append(pageTitle == null ? "" : pageTitle);
        return builder;
    }

    /**
     * The label of an article type, or "" for a type without one.
     */
    public static String setLabel(int articleType) {
        // Codes 8 and 9, like any code not listed, fall to the empty label, which appendTag then
        // skips.
        switch (articleType) {
            case 1:
                return "PK";
            case 2:
                return "投票";
            case 3:
                return "攻略";
            case 4:
                return "评测";
            case 5:
                return "副本";
            case 6:
                return "趣味";
            case 7:
                return "战报";
            case 10:
                return "话题";
            default:
                return "";
        }
    }

    /**
     * The URL without its query and fragment, so that callers can append their own "?...".
     */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        // The earlier of '?' and '#' wins: "p?x=1#top" and "p#top?x=1" both give "p".
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /**
     * A URL that arrived inside another link's parameters: percent-escapes decoded, blanks trimmed.
     */
    public static String formatUrl_(String url) {
        if (url == null) {
            return "";
        }
        // Uri.decode turns %XX escapes back into characters before the trim, e.g. "%20p%3Fx" gives
        // " p?x" and then "p?x".
        return Uri.decode(url).trim();
    }

    /**
     * The picture addresses as LocalMedia entries (path only), for ImageAdapter and the preview.
     */
    public static List<LocalMedia> getLocalList(List<String> pics) {
        List<LocalMedia> list = new ArrayList<>();
        if (pics == null) {
            return list;
        }
        for (String pic : pics) {
            // Null or empty addresses are dropped, so the list can be shorter than pics and
            // indexes may shift.
            if (!TextUtils.isEmpty(pic)) {
                LocalMedia media = new LocalMedia();
                media.setPath(pic);
                list.add(media);
            }
        }
        return list;
    }

    public static boolean isEmpty(String text) {
        // Unlike TextUtils.isEmpty, text of only blanks counts as empty.
        return text == null || text.trim().isEmpty();
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    private static void appendTag(Context context, SpannableStringBuilder builder, String tag, int color) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        int start = builder.length();
        builder.append(tag);
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over the space and title appended after
        // it.
        builder.setSpan(new TagSpan(context, color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
    }

    /**
     * Draws its text small and white on a rounded, coloured box.
     */
    private static class TagSpan extends ReplacementSpan {
        private final int mColor;
        private final float mPadding;
        private final float mRadius;

        TagSpan(Context context, int color) {
            float density = context.getResources().getDisplayMetrics().density;
            mColor = color;
            // Sizes are in dp turned into pixels, e.g. density 2 gives 8 px padding and a 6 px
            // corner radius.
            mPadding = 4 * density;
            mRadius = 3 * density;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint small = smallPaint(paint);
            // Reserves the text width at 80% size plus three paddings: two inside the box and one
            // left blank after it, e.g. 40 px text with 8 px padding takes 64 px, of which the box
            // fills 56.
            return (int) (small.measureText(text, start, end) + 2 * mPadding + mPadding);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint small = smallPaint(paint);
            float width = small.measureText(text, start, end) + 2 * mPadding;
            Paint.FontMetrics fm = small.getFontMetrics();
            // Ascent is negative, so adding half of ascent plus descent to the baseline y gives
            // the middle of the surrounding text; the box is centred there.
            float center = y + (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2;
            float height = fm.descent - fm.ascent;
            RectF rect = new RectF(x, center - height / 2, x + width, center + height / 2);
            Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
            box.setColor(mColor);
            canvas.drawRoundRect(rect, mRadius, mRadius, box);
            small.setColor(Color.WHITE);
            // Shifting the baseline by half the small paint's ascent plus descent centres the
            // smaller text inside the box.
            canvas.drawText(text, start, end, x + mPadding, center - (fm.ascent + fm.descent) / 2, small);
        }

        private Paint smallPaint(Paint paint) {
            // Works on a copy so the size and colour changes never reach the paint passed in by
            // the layout.
            Paint small = new Paint(paint);
            small.setTextSize(paint.getTextSize() * 0.8f);
            return small;
        }
    }
}
