/*
 * Describes one task with text details, string begin and end times, counts, reward figures, a jump
 * target and a list of time windows. Each window in the nested TaskTimeZoneListBean holds a long
 * begin and end and a number of copies. The string times and the long window bounds are separate
 * fields, and nothing here converts one to the other. Every value is stored and returned as given.
 */
package com.tormelix.star.model;

import java.util.List;

public class CrystalTaskBean {

    private int TaskId;
    private String Logo;
    private String TaskName;
    private String TaskRemark;
    /**
     * Held as text, so ordering two tasks by time means parsing it first; string comparison only
     * matches time order if the format is fixed-width.
     */
    private String TaskBeginTime;
    private String TaskEndtTime;
    /**
     * RemainCount and TotalCount are set separately and not checked against each other, so a
     * remaining count above the total can be stored.
     */
    private int RemainCount;
    private int TotalCount;
    private int CreditScore;
    private int TaskReward;
    /**
     * An int code with no values defined here; the setter accepts any int.
     */
    private int ShowType;
    private String JumpUrl;
    private List<TaskTimeZoneListBean> TaskTimeZoneList;

    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int TaskId) {
        this.TaskId = TaskId;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String TaskName) {
        this.TaskName = TaskName;
    }

    public String getTaskRemark() {
        return TaskRemark;
    }

    public void setTaskRemark(String TaskRemark) {
        this.TaskRemark = TaskRemark;
    }

    public String getTaskBeginTime() {
        return TaskBeginTime;
    }

    public void setTaskBeginTime(String TaskBeginTime) {
        this.TaskBeginTime = TaskBeginTime;
    }

    public String getTaskEndtTime() {
        return TaskEndtTime;
    }

    public void setTaskEndtTime(String TaskEndtTime) {
        this.TaskEndtTime = TaskEndtTime;
    }

    public int getRemainCount() {
        return RemainCount;
    }

    public void setRemainCount(int RemainCount) {
        this.RemainCount = RemainCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getCreditScore() {
        return CreditScore;
    }

    public void setCreditScore(int CreditScore) {
        this.CreditScore = CreditScore;
    }

    public int getTaskReward() {
        return TaskReward;
    }

    public void setTaskReward(int TaskReward) {
        this.TaskReward = TaskReward;
    }

    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int ShowType) {
        this.ShowType = ShowType;
    }

    public String getJumpUrl() {
        return JumpUrl;
    }

    public void setJumpUrl(String JumpUrl) {
        this.JumpUrl = JumpUrl;
    }

    public List<TaskTimeZoneListBean> getTaskTimeZoneList() {
        return TaskTimeZoneList;
    }

    public void setTaskTimeZoneList(List<TaskTimeZoneListBean> TaskTimeZoneList) {
        this.TaskTimeZoneList = TaskTimeZoneList;
    }

    /**
     * Static nested, so windows can be built on their own; like the outer class, it is not
     * Serializable.
     */
    public static class TaskTimeZoneListBean {

        /**
         * BeginTime and EndTime are longs with no check that the begin comes before the end.
         */
        private long BeginTime;
        private long EndTime;
        private int Copies;

        public long getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(long BeginTime) {
            this.BeginTime = BeginTime;
        }

        public long getEndTime() {
            return EndTime;
        }

        public void setEndTime(long EndTime) {
            this.EndTime = EndTime;
        }

        public int getCopies() {
            return Copies;
        }

        public void setCopies(int Copies) {
            this.Copies = Copies;
        }
    }
}
