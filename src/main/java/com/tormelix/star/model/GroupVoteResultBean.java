/*
 * Carries one group-vote match: header values for name, banner, begin and end times, rule text,
 * and button state and color. It also holds flags for group leadership and membership, and a list
 * of per-group entries, each with an id, name, vote count and vote flag. The outer type and the
 * nested entry type are both Serializable, so the whole object graph can go through Java
 * serialization together. Callers fill it through setters in any order.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
 * retyping a field breaks reading instances serialized before the change.
 */
public class GroupVoteResultBean implements Serializable {

    private String MatchName;
    private String Banner;
    private int BeginTime;
    private int EndTime;
    private boolean BtnState;
    private boolean IsGroupLeader;
    private boolean HaveGroup;
    private String MatchRule;
    private String BtnColor;
    private List<GroupVoteListBean> GroupVoteList;

    public String getMatchName() {
        return MatchName;
    }

    public void setMatchName(String matchName) {
        MatchName = matchName;
    }

    public String getBanner() {
        return Banner;
    }

    public void setBanner(String banner) {
        Banner = banner;
    }

    public int getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(int beginTime) {
        BeginTime = beginTime;
    }

    public int getEndTime() {
        return EndTime;
    }

    public void setEndTime(int endTime) {
        EndTime = endTime;
    }

    public boolean isBtnState() {
        return BtnState;
    }

    public void setBtnState(boolean btnState) {
        BtnState = btnState;
    }

    public boolean isIsGroupLeader() {
        return IsGroupLeader;
    }

    public void setIsGroupLeader(boolean isGroupLeader) {
        IsGroupLeader = isGroupLeader;
    }

    public boolean isHaveGroup() {
        return HaveGroup;
    }

    public void setHaveGroup(boolean haveGroup) {
        HaveGroup = haveGroup;
    }

    public String getMatchRule() {
        return MatchRule;
    }

    public void setMatchRule(String matchRule) {
        MatchRule = matchRule;
    }

    public String getBtnColor() {
        return BtnColor;
    }

    public void setBtnColor(String btnColor) {
        BtnColor = btnColor;
    }

    /**
     * Returns the stored list itself, so the caller's edits show up in this bean. It is null until
     * the setter runs.
     */
    public List<GroupVoteListBean> getGroupVoteList() {
        return GroupVoteList;
    }

    public void setGroupVoteList(List<GroupVoteListBean> GroupVoteList) {
        // The this qualifier is needed because the parameter has the field's name. Without it the
        // parameter would be assigned to itself and the field would stay null.
        this.GroupVoteList = GroupVoteList;
    }

    /**
     * Must stay Serializable, because serializing the outer object writes each list element, and a
     * non-serializable element throws NotSerializableException.
     */
    public static class GroupVoteListBean implements Serializable {
        /**
         * GroupId : 0
         * GroupName : string
         * IsVote : true
         * VoteNumber : 0
         */

        private int GroupId;
        private String GroupName;
        private int VoteNumber;
        private boolean IsVote;

        public int getGroupId() {
            return GroupId;
        }

        public void setGroupId(int GroupId) {
            this.GroupId = GroupId;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

        public int getVoteNumber() {
            return VoteNumber;
        }

        public void setVoteNumber(int VoteNumber) {
            this.VoteNumber = VoteNumber;
        }

        public boolean isIsVote() {
            return IsVote;
        }

        public void setIsVote(boolean IsVote) {
            this.IsVote = IsVote;
        }
    }
}
