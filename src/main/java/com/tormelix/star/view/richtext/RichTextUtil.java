/*
 * Regex helpers over an HTML string: IMG_TAG finds each img tag and IMG_SRC pulls the src value
 * out of one tag. getTextFromHtml collects the src of every tag in order, and cutStringByImgTag
 * splits the string into text pieces and tag pieces for RichTextView to render.
 */
package com.tormelix.star.view.richtext;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本（HTML）处理：按 img 标签切分、取图片地址。
 */
public final class RichTextUtil {
    /**
     * Matches from "<img" to the first '>', ignoring case.
     */
    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Captures the src value up to the first quote, whitespace or '>'; both <img src="a.png"/> and
     * <img src=a.png> give a.png.
     */
    private static final Pattern IMG_SRC = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    private RichTextUtil() {
    }

    /**
     * 按顺序返回所有 img 的 src
     *
     * @param isGetImage 调用方都传 true（不读取）
     */
    public static List<String> getTextFromHtml(String html, boolean isGetImage) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(html)) {
            return result;
        }
        Matcher matcher = IMG_TAG.matcher(html);
        while (matcher.find()) {
            String src = getImgSrc(matcher.group());
            // Tags with no src attribute are left out of the list.
            if (src != null) {
                result.add(src);
            }
        }
        return result;
    }

    /**
     * 把 HTML 切成文字段和 img 标签段，顺序不变，空段不要
     */
    public static List<String> cutStringByImgTag(String html) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(html)) {
            return result;
        }
        Matcher matcher = IMG_TAG.matcher(html);
        int start = 0;
        while (matcher.find()) {
            // Text before a tag is kept only if it is non-empty, so a leading tag or two adjacent
            // tags add no empty piece; e.g. "a<img src=x>b" gives "a", "<img src=x>", "b".
            if (matcher.start() > start) {
                result.add(html.substring(start, matcher.start()));
            }
            result.add(matcher.group());
            start = matcher.end();
        }
        if (start < html.length()) {
            result.add(html.substring(start));
        }
        return result;
    }

    /**
     * 取 img 标签的 src，不是 img 标签时返回 null
     */
    public static String getImgSrc(String content) {
        // matches() needs the whole string to be a single tag, so a text piece that merely
        // contains a tag returns null.
        if (content == null || !IMG_TAG.matcher(content).matches()) {
            return null;
        }
        Matcher matcher = IMG_SRC.matcher(content);
        return matcher.find() ? matcher.group(1) : null;
    }
}
