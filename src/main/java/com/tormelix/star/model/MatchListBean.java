/*
 * Describes one match entry in a list: id, banner and picture, name, begin and end times, an
 * enrollment window, a state code, a jump link, a join flag and a type code. All time values here
 * are long, unlike the int times in MatchInfoBean and MatchResultBean. Copying them across needs a
 * narrowing cast that can drop high bits.
 */
package com.tormelix.star.model;

/**
 * MatchListNewBean declares a nested class with this same simple name, holding these fields plus
 * Weight and Rank. The two are distinct types and cannot be assigned to each other.
 */
public class MatchListBean {
    private int MatchId;
    private String MatchBanner;
    private String MatchPic;
    private String MatchName;
    private long BeginTime;
    private long EnrollSDate;//开始报名时间
    private long EnrollEDate;//结束报名时间
    private long EndTime;
    private int State;
    private String JumpUrl;//跳转对象，有值才跳转，为空不能点击
    private boolean JoinState;//访问对象，true为可点击，false不变灰，不能点击
    /**
     * The nested class in MatchListNewBean has a same-named MatchType field whose comment lists a
     * different set of codes. A value from one must not be read with the other's meaning.
     */
    private int MatchType;//比赛类型 1：热门 2：线下赛 3：线上赛

    public int getMatchType() {
        return MatchType;
    }

    public void setMatchType(int matchType) {
        MatchType = matchType;
    }

    public boolean isJoinState() {
        return JoinState;
    }

    public void setJoinState(boolean joinState) {
        JoinState = joinState;
    }

    public String getJumpUrl() {
        return JumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        JumpUrl = jumpUrl;
    }

    public int getMatchId() {
        return MatchId;
    }

    public void setMatchId(int matchId) {
        MatchId = matchId;
    }

    public String getMatchBanner() {
        return MatchBanner;
    }

    public void setMatchBanner(String matchBanner) {
        MatchBanner = matchBanner;
    }

    public String getMatchPic() {
        return MatchPic;
    }

    public void setMatchPic(String matchPic) {
        MatchPic = matchPic;
    }

    public String getMatchName() {
        return MatchName;
    }

    public void setMatchName(String matchName) {
        MatchName = matchName;
    }

    public long getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(long beginTime) {
        BeginTime = beginTime;
    }

    public long getEnrollSDate() {
        return EnrollSDate;
    }

    public void setEnrollSDate(long enrollSDate) {
        EnrollSDate = enrollSDate;
    }

    public long getEnrollEDate() {
        return EnrollEDate;
    }

    public void setEnrollEDate(long enrollEDate) {
        EnrollEDate = enrollEDate;
    }

    public long getEndTime() {
        return EndTime;
    }

    public void setEndTime(long endTime) {
        EndTime = endTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }
}
