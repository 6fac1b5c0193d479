/*
 * Describes one match in a list: its id, name, start and end times, state code, jump link, whether
 * the user joined, type, weight, rank, enrollment window, and banner and picture links. Each field
 * has a plain getter and setter that store the value unchanged and check nothing. Unlike several
 * of the beans beside it, this class does not implement Serializable.
 */
package com.tormelix.star.model;

public class GameMatchListBean {
    /**
     * MatchId : 100000022
     * MatchName : 比赛2
     * BeginTime : 1512451200000
     * EndTime : 1513239600000
     * State : 0
     * JumpUrl : http://www.baidu.com
     * JoinState : false
     * MatchType : 1
     */

    private int MatchId;
    private String MatchName;
    /**
     * All four time fields are longs, because the 13-digit sample BeginTime and EndTime values
     * would overflow an int. Nothing here checks that BeginTime comes before EndTime, or that the
     * enrollment window comes before both.
     */
    private long BeginTime;
    private long EndTime;
    private int State;
    private String JumpUrl;
    /**
     * JoinState defaults to false when it is never set, so an unknown state reads the same as not
     * joined.
     */
    private boolean JoinState;
    private int MatchType;
    /**
     * Weight and Rank are plain ints and this class does no ordering with them; any sort by these
     * values happens in calling code.
     */
    private int Weight;
    private int Rank;
    private long EnrollSDate;
    private long EnrollEDate;
    private String MatchBanner;
    private String MatchPic;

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

    public String getJumpUrl() {
        return JumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        JumpUrl = jumpUrl;
    }

    public boolean isJoinState() {
        return JoinState;
    }

    public void setJoinState(boolean joinState) {
        JoinState = joinState;
    }

    public int getMatchType() {
        return MatchType;
    }

    public void setMatchType(int matchType) {
        MatchType = matchType;
    }

    public int getWeight() {
        return Weight;
    }

    public void setWeight(int weight) {
        Weight = weight;
    }

    public int getRank() {
        return Rank;
    }

    public void setRank(int rank) {
        Rank = rank;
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
}
