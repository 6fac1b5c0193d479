/*
 * Carries the settings of a pop-up: a match type, an activity id, a pop type, and text for its
 * parameter, message, time and picture. Each private field has a plain getter and setter with no
 * checks, so unset ints read as 0 and unset Strings read as null.
 */
package com.tormelix.star.model;

public class FirstPopBean {
    private int MatchType;
    private int ActivityId;
    private int PopType;
    private String PopPara;
    private String PopText;
    /**
     * PopTime is a String, not a number, so any ordering or comparison of times depends on how the
     * caller parses it.
     */
    private String PopTime;
    private String PopPic;

    public int getMatchType() {
        return MatchType;
    }

    public void setMatchType(int matchType) {
        MatchType = matchType;
    }

    public int getActivityId() {
        return ActivityId;
    }

    public void setActivityId(int activityId) {
        ActivityId = activityId;
    }

    public int getPopType() {
        return PopType;
    }

    public void setPopType(int popType) {
        PopType = popType;
    }

    public String getPopPara() {
        return PopPara;
    }

    public void setPopPara(String popPara) {
        PopPara = popPara;
    }

    public String getPopText() {
        return PopText;
    }

    public void setPopText(String popText) {
        PopText = popText;
    }

    public String getPopTime() {
        return PopTime;
    }

    public void setPopTime(String popTime) {
        PopTime = popTime;
    }

    public String getPopPic() {
        return PopPic;
    }

    public void setPopPic(String popPic) {
        PopPic = popPic;
    }
}
