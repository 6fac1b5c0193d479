/*
 * Holds one vote listing: a match name, banner and rule strings, begin and end values, three
 * boolean flags, a button colour string and a list of nested GroupVoteListBean entries. Both
 * classes implement Serializable; the nested one must, because the outer class's list is written
 * along with it. Every accessor returns or stores the value as given, with no checks.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

public class GroupVoteBean implements Serializable {

    private String MatchName;
    private String Banner;
    /**
     * BeginTime and EndTime are ints, so each holds at most 2,147,483,647: a count of seconds
     * since 1970 fits in that range, a count of milliseconds does not. Nothing checks that EndTime
     * is not before BeginTime.
     */
    private int BeginTime;
    private int EndTime;
    /**
     * HaveGroup, BtnState and IsGroupLeader are independent booleans that default to false; no
     * code here keeps them consistent with one another.
     */
    private boolean HaveGroup;
    private boolean BtnState;
    private boolean IsGroupLeader;
    private String MatchRule;
    private List<GroupVoteListBean> GroupVoteList;
    /**
     * BtnColor is a plain String; nothing here checks its format.
     */
    private String BtnColor;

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

    public List<GroupVoteListBean> getGroupVoteList() {
        return GroupVoteList;
    }

    public void setGroupVoteList(List<GroupVoteListBean> groupVoteList) {
        GroupVoteList = groupVoteList;
    }

    /**
     * Static nested, so an entry can exist without a GroupVoteBean instance.
     */
    public static class GroupVoteListBean implements Serializable{

        private int GroupId;
        private String GroupName;
        private String GroupPic;
        /**
         * VoteNumber is an int and IsVote a boolean. Setting one does not change the other, so a
         * caller that records a vote must update both itself.
         */
        private int VoteNumber;
        private boolean IsVote;

        public int getGroupId() {
            return GroupId;
        }

        public void setGroupId(int groupId) {
            GroupId = groupId;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }

        public String getGroupPic() {
            return GroupPic;
        }

        public void setGroupPic(String groupPic) {
            GroupPic = groupPic;
        }

        public int getVoteNumber() {
            return VoteNumber;
        }

        public void setVoteNumber(int voteNumber) {
            VoteNumber = voteNumber;
        }

        public boolean isIsVote() {
            return IsVote;
        }

        public void setIsVote(boolean isVote) {
            IsVote = isVote;
        }
    }
}
