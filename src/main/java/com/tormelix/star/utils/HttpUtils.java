package com.tormelix.star.utils;

/**
 * desc   : HTML转义工具类. Posted rich text is stored escaped (html2String); String2html turns
 * the stored text back into HTML for display.
 */
public class HttpUtils {

    public static String String2html(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&");
    }

    public static String html2String(String html) {
        if (html == null) {
            return "";
        }
        return html.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&#39;");
    }
}
