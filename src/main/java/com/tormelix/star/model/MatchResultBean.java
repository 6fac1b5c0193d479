/*
 * Carries the outcome of one match: name, banner, begin and end times, and a list of result rows.
 * Each row holds a prize name, its reward text, the match id it belongs to and the winner. Both
 * types implement Serializable, so the list is serialized together with its parent.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

public class MatchResultBean implements Serializable {


    /**
     * MatchName : string
     * Banner : string
     * BeginTime : 0
     * EndTime : 0
     * MatchResultList : [{"Id":0,"Name":"string","Reward":"string","MatchId":0,"Winner":"string"}]
     */

    private String MatchName;
    private String Banner;
    /**
     * The int times here match MatchInfoBean and GroupVoteResultBean but not the long times in
     * MatchListBean, so values above 2147483647 cannot be stored.
     */
    private int BeginTime;
    private int EndTime;
    private List<MatchResultListBean> MatchResultList;

    public String getMatchName() {
        return MatchName;
    }

    public void setMatchName(String MatchName) {
        this.MatchName = MatchName;
    }

    public String getBanner() {
        return Banner;
    }

    public void setBanner(String Banner) {
        this.Banner = Banner;
    }

    public int getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(int BeginTime) {
        this.BeginTime = BeginTime;
    }

    public int getEndTime() {
        return EndTime;
    }

    public void setEndTime(int EndTime) {
        this.EndTime = EndTime;
    }

    public List<MatchResultListBean> getMatchResultList() {
        return MatchResultList;
    }

    /**
     * Stores the given list as is. Passing null makes getMatchResultList return null rather than
     * an empty list.
     */
    public void setMatchResultList(List<MatchResultListBean> MatchResultList) {
        this.MatchResultList = MatchResultList;
    }

    public static class MatchResultListBean implements Serializable {
        /**
         * Id : 0
         * Name : string
         * Reward : string
         * MatchId : 0
         * Winner : string
         */

        private int Id;
        private String Name;
        private String Reward;
        /**
         * Each row carries its own match id instead of a link to the enclosing object, and nothing
         * here checks that the id matches the parent.
         */
        private int MatchId;
        /**
         * Free text, null until setWinner runs.
         */
        private String Winner;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getReward() {
            return Reward;
        }

        public void setReward(String Reward) {
            this.Reward = Reward;
        }

        public int getMatchId() {
            return MatchId;
        }

        public void setMatchId(int MatchId) {
            this.MatchId = MatchId;
        }

        public String getWinner() {
            return Winner;
        }

        public void setWinner(String Winner) {
            this.Winner = Winner;
        }
    }
}
