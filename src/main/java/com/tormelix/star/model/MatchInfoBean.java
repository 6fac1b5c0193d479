/*
 * Describes one match: name, banner, begin and end times, rule text, a button state, leader and
 * group-membership flags, and two reward lists. Every type here is Serializable, so a filled
 * instance, including both lists, can be serialized whole. The two nested reward types have
 * identical fields but are separate classes. An element of one list cannot go into the other
 * without copying it field by field.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

public class MatchInfoBean implements Serializable {


    /**
     * MatchName : string
     * BeginTime : 0
     * EndTime : 0
     * Banner : string
     * RewardList : [{"Id":0,"MatchId":0,"Reward":"string","Name":"string"}]
     * BtnState : true
     * IsGroupLeader : true
     * MatchRule : string
     */


    private String MatchName;
    private String Banner;
    private int BeginTime;
    private int EndTime;
    private boolean BtnState;
    private boolean IsGroupLeader;
    /**
     * Not in the sample block above, like SpecialRewardList; it stays false until setHaveGroup
     * runs.
     */
    private boolean HaveGroup;
    private String MatchRule;
    private List<RewardListBean> RewardList;
    /**
     * Typed by SpecialRewardListBean, not RewardListBean, so code that handles both lists needs
     * two loops or a shared conversion.
     */
    private List<SpecialRewardListBean> SpecialRewardList;


    /**
     * Membership and leadership are separate booleans, so nothing here stops a leader from having
     * HaveGroup false. Code that depends on the pair must check both.
     */
    public boolean isHaveGroup() {
        return HaveGroup;
    }

    public void setHaveGroup(boolean haveGroup) {
        HaveGroup = haveGroup;
    }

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

    public String getMatchRule() {
        return MatchRule;
    }

    public void setMatchRule(String matchRule) {
        MatchRule = matchRule;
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

    public boolean isBtnState() {
        return BtnState;
    }

    public void setBtnState(boolean BtnState) {
        this.BtnState = BtnState;
    }

    public boolean isIsGroupLeader() {
        return IsGroupLeader;
    }

    public void setIsGroupLeader(boolean IsGroupLeader) {
        this.IsGroupLeader = IsGroupLeader;
    }

    /**
     * Returns the live list, so sorting or filtering it in place also alters this bean.
     */
    public List<RewardListBean> getRewardList() {
        return RewardList;
    }

    public void setRewardList(List<RewardListBean> RewardList) {
        this.RewardList = RewardList;
    }

    public List<SpecialRewardListBean> getSpecialRewardList() {
        return SpecialRewardList;
    }

    public void setSpecialRewardList(List<SpecialRewardListBean> specialRewardList) {
        SpecialRewardList = specialRewardList;
    }

    public static class SpecialRewardListBean implements Serializable {
        /**
         * Id : 0
         * MatchId : 0
         * Reward : string
         * Name : string
         */

        private int Id;
        private int MatchId;
        private String Reward;
        private String Name;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getMatchId() {
            return MatchId;
        }

        public void setMatchId(int MatchId) {
            this.MatchId = MatchId;
        }

        public String getName() {
            return Name;
        }

        /**
         * The lowercase parameter lets this assignment skip the this qualifier. The setters above
         * share the field's name and need it, and both forms write the field.
         */
        public void setName(String name) {
            Name = name;
        }

        public String getReward() {
            return Reward;
        }

        public void setReward(String Reward) {
            this.Reward = Reward;
        }
    }

    /**
     * Has the same four fields and accessors as SpecialRewardListBean, but changing one class does
     * not change the other. If both must match one format, keep them aligned by hand.
     */
    public static class RewardListBean implements Serializable {
        /**
         * Id : 0
         * MatchId : 0
         * Reward : string
         * Name : string
         */

        private int Id;
        private int MatchId;
        private String Reward;
        private String Name;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getMatchId() {
            return MatchId;
        }

        public void setMatchId(int MatchId) {
            this.MatchId = MatchId;
        }

        public String getReward() {
            return Reward;
        }

        public void setReward(String Reward) {
            this.Reward = Reward;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}
