/*
 * Holds one task with its game link, Android package and download reference, reward values, a
 * state code and a list of child steps in ChildTaskListBean. All methods are plain getters and
 * setters, so no reward total, state or time limit is computed here; unset ints read 0 and unset
 * references read null. The list setters keep the caller's list object rather than a copy, so
 * edits made through either reference are seen by both.
 */
package com.tormelix.star.model;

import java.util.List;

public class TaskInfoBean {

    private int GameId;
    private String AndroidPackage;
    private String AndroidDownloadUrl;
    private int TaskId;
    private String TaskLogo;
    private String TaskName;
    /**
     * TaskReward is stored on its own and is not the sum of the child Reward values. For example,
     * a task whose children reward 5 and 10 keeps whatever TaskReward was set, even 0.
     */
    private int TaskReward;
    private int CreditScore;
    private String TaskRemark;
    private String TaskInstruction;
    /**
     * TaskState is a raw int code, and this class never changes it when child states change.
     */
    private int TaskState;
    private List<ChildTaskListBean> ChildTaskList;

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public String getAndroidPackage() {
        return AndroidPackage;
    }

    public void setAndroidPackage(String androidPackage) {
        AndroidPackage = androidPackage;
    }

    public String getAndroidDownloadUrl() {
        return AndroidDownloadUrl;
    }

    public void setAndroidDownloadUrl(String androidDownloadUrl) {
        AndroidDownloadUrl = androidDownloadUrl;
    }

    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int taskId) {
        TaskId = taskId;
    }

    public String getTaskLogo() {
        return TaskLogo;
    }

    public void setTaskLogo(String taskLogo) {
        TaskLogo = taskLogo;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public int getTaskReward() {
        return TaskReward;
    }

    public void setTaskReward(int taskReward) {
        TaskReward = taskReward;
    }

    public int getCreditScore() {
        return CreditScore;
    }

    public void setCreditScore(int creditScore) {
        CreditScore = creditScore;
    }

    public String getTaskRemark() {
        return TaskRemark;
    }

    public void setTaskRemark(String taskRemark) {
        TaskRemark = taskRemark;
    }

    public String getTaskInstruction() {
        return TaskInstruction;
    }

    public void setTaskInstruction(String taskInstruction) {
        TaskInstruction = taskInstruction;
    }

    public int getTaskState() {
        return TaskState;
    }

    public void setTaskState(int taskState) {
        TaskState = taskState;
    }

    public List<ChildTaskListBean> getChildTaskList() {
        return ChildTaskList;
    }

    public void setChildTaskList(List<ChildTaskListBean> childTaskList) {
        ChildTaskList = childTaskList;
    }

    /**
     * One step of the task. The Is* fields are ints rather than booleans, so any integer is kept;
     * EndTime and LimitMinutes are independent values, and neither is derived from the other here.
     */
    public static class ChildTaskListBean {

        private int Id;
        private String Name;
        private int Reward;
        private String Remark;
        /**
         * EndTime is an int, so it can hold at most 2147483647.
         */
        private int EndTime;
        private int IsTimeLimit;
        private int IsOpenLimit;
        /**
         * LimitMinutes is a plain number with no unit conversion here. It is not checked against
         * IsTimeLimit, so a step can carry minutes while that flag is 0.
         */
        private int LimitMinutes;
        private int IsSubmitPic;
        private int ChildTaskState;
        /**
         * TeachingPicList holds plain strings with no check of their form, and it stays null until
         * set, so code that iterates it must check for null first.
         */
        private List<String> TeachingPicList;

        public int getIsOpenLimit() {
            return IsOpenLimit;
        }

        public void setIsOpenLimit(int isOpenLimit) {
            IsOpenLimit = isOpenLimit;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getReward() {
            return Reward;
        }

        public void setReward(int reward) {
            Reward = reward;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public int getEndTime() {
            return EndTime;
        }

        public void setEndTime(int endTime) {
            EndTime = endTime;
        }

        public int getIsTimeLimit() {
            return IsTimeLimit;
        }

        public void setIsTimeLimit(int isTimeLimit) {
            IsTimeLimit = isTimeLimit;
        }

        public int getLimitMinutes() {
            return LimitMinutes;
        }

        public void setLimitMinutes(int limitMinutes) {
            LimitMinutes = limitMinutes;
        }

        public int getIsSubmitPic() {
            return IsSubmitPic;
        }

        public void setIsSubmitPic(int isSubmitPic) {
            IsSubmitPic = isSubmitPic;
        }

        public int getChildTaskState() {
            return ChildTaskState;
        }

        public void setChildTaskState(int childTaskState) {
            ChildTaskState = childTaskState;
        }

        public List<String> getTeachingPicList() {
            return TeachingPicList;
        }

        public void setTeachingPicList(List<String> teachingPicList) {
            TeachingPicList = teachingPicList;
        }
    }
}
