/*
 * Holds one Serializable entry: an integer star value, a title, content text, a jump link and two
 * extra integer parameters. Each value is read and written through its own accessor, with no
 * further logic.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class MakeCrystalBean implements Serializable {

    /**
     * Star : 0
     * Title : string
     * Content : string
     * JumpUrl : string
     * Para2 : 0
     * Para3 : 0
     */

    private int Star;
    private String Title;
    private String Content;
    private String JumpUrl;
    /**
     * The accessors for Para3 and Para2 come first and in reverse declaration order. Member order
     * has no effect on behavior in Java.
     */
    private int Para2;
    private int Para3;

    public int getPara3() {
        return Para3;
    }

    public void setPara3(int para3) {
        Para3 = para3;
    }

    public int getPara2() {
        return Para2;
    }

    public void setPara2(int para2) {
        Para2 = para2;
    }

    public String getJumpUrl() {
        return JumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        JumpUrl = jumpUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getStar() {
        return Star;
    }

    public void setStar(int star) {
        Star = star;
    }
}
