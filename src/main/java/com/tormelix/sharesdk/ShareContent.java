package com.tormelix.sharesdk;

/**
 * 分享内容: a web page with its title, description and an optional thumbnail (empty for none).
 */
public class ShareContent {

    private String title;
    private String content;
    private String url;
    private String picResource;

    public ShareContent(String title, String content, String url, String picResource) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.picResource = picResource;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getPicResource() {
        return picResource;
    }
}
