/*
 * Groups matches under one game: a game id, a type code, name, picture, a count and a list of
 * nested match entries. The nested MatchListBean repeats the fields of the top-level
 * MatchListBean, adds Weight and Rank, and documents different MatchType codes. The outer
 * MatchType and the nested MatchType are separate fields, and no code here relates them. Neither
 * class implements Serializable.
 */
package com.tormelix.star.model;

import java.util.List;

public class MatchListNewBean {
    private int GameId;
    private int MatchType;
    private String GameName;
    private String GamePic;
    /**
     * Stored separately from MatchList and not derived from its size, so the two can disagree. Use
     * getMatchList().size() when the actual element count is needed.
     */
    private int ArticleMatchCount;
    /**
     * The element type resolves to the nested MatchListNewBean.MatchListBean, because the nested
     * name shadows com.tormelix.star.model.MatchListBean. Instances of the two classes cannot be mixed
     * without converting them.
     */
    private List<MatchListBean> MatchList;

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public int getMatchType() {
        return MatchType;
    }

    public void setMatchType(int matchType) {
        MatchType = matchType;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public String getGamePic() {
        return GamePic;
    }

    public void setGamePic(String gamePic) {
        GamePic = gamePic;
    }

    public int getArticleMatchCount() {
        return ArticleMatchCount;
    }

    public void setArticleMatchCount(int articleMatchCount) {
        ArticleMatchCount = articleMatchCount;
    }

    /**
     * Returns the nested type, so the result cannot be assigned to a List of the top-level
     * MatchListBean. A file that imports the outer class must name this one as
     * MatchListNewBean.MatchListBean.
     */
    public List<MatchListBean> getMatchList() {
        return MatchList;
    }

    public void setMatchList(List<MatchListBean> matchList) {
        MatchList = matchList;
    }

    /**
     * Static, so it needs no MatchListNewBean instance and can be created with new
     * MatchListNewBean.MatchListBean().
     */
    public static class MatchListBean {
        private int MatchId;
        private String MatchBanner;
        private String MatchPic;
        private String MatchName;
        private long BeginTime;
        private long EndTime;
        private int State;
        private String JumpUrl;//跳转对象，有值才跳转，为空不能点击
        private boolean JoinState;//访问对象，true为可点击，false不变灰，不能点击
        private int MatchType;//1比赛中, 2即将开始 , 3 已结束
        /**
         * Weight and Rank exist only in this nested class, not in the top-level MatchListBean.
         * Both default to 0 when unset, so a 0 cannot be told apart from a value that was really
         * set to zero.
         */
        private int Weight;
        private int Rank;// 排行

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

        /**
         * Declared after the methods that use them. Java resolves fields by name anywhere in the
         * class, so this placement has no effect on behavior.
         */
        private long EnrollSDate;//开始报名时间
        private long EnrollEDate;//结束报名时间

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
}
