/*
 * Holds two integer status values and a list of task entries. Each task has an id, name, publish
 * type, begin and end values, picture and link strings, a reward amount and two state codes. The
 * fields match the keys in the sample blocks one to one, and each method only reads or writes its
 * field, so consumers interpret every code themselves.
 */
package com.tormelix.star.model;

import java.util.List;

public class LimitTimeBean {

    /**
     * DayLoginState : 0
     * InviteFriendState : 0
     * TaskList : [{"Id":0,"Name":"string","PublishType":0,"TaskBeginDate":0,"TaskEndDate":0,"TaskPic":"string","TaskReward":0,"Url":"string","FinishState":0,"EntityState":0}]
     */

    private int DayLoginState;
    private int InviteFriendState;
    /**
     * Null rather than empty when never set, so iterating it without a null check throws
     * NullPointerException.
     */
    private List<TaskListBean> TaskList;

    public int getDayLoginState() {
        return DayLoginState;
    }

    public void setDayLoginState(int DayLoginState) {
        this.DayLoginState = DayLoginState;
    }

    public int getInviteFriendState() {
        return InviteFriendState;
    }

    public void setInviteFriendState(int InviteFriendState) {
        this.InviteFriendState = InviteFriendState;
    }

    public List<TaskListBean> getTaskList() {
        return TaskList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getTaskList.
     */
    public void setTaskList(List<TaskListBean> TaskList) {
        this.TaskList = TaskList;
    }

    /**
     * Not Serializable, unlike the list entry types in GroupVoteResultBean and MatchInfoBean.
     */
    public static class TaskListBean {
        /**
         * Id : 0
         * Name : string
         * PublishType : 0
         * TaskBeginDate : 0
         * TaskEndDate : 0
         * TaskPic : string
         * TaskReward : 0
         * Url : string
         * FinishState : 0
         * EntityState : 0
         */

        private int Id;
        private String Name;
        private int PublishType;
        /**
         * Both task bounds are int, and the setters do not enforce that begin comes before end.
         */
        private int TaskBeginDate;
        private int TaskEndDate;
        private String TaskPic;
        /**
         * Stored as a whole number, so a fractional reward cannot be represented here, unlike the
         * double totals in HomePageBean.
         */
        private int TaskReward;
        private String Url;
        /**
         * Both state codes are plain ints with no range checked here, and a fresh instance reports
         * 0 for each.
         */
        private int FinishState;
        private int EntityState;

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

        public int getPublishType() {
            return PublishType;
        }

        public void setPublishType(int PublishType) {
            this.PublishType = PublishType;
        }

        public int getTaskBeginDate() {
            return TaskBeginDate;
        }

        public void setTaskBeginDate(int TaskBeginDate) {
            this.TaskBeginDate = TaskBeginDate;
        }

        public int getTaskEndDate() {
            return TaskEndDate;
        }

        public void setTaskEndDate(int TaskEndDate) {
            this.TaskEndDate = TaskEndDate;
        }

        public String getTaskPic() {
            return TaskPic;
        }

        public void setTaskPic(String TaskPic) {
            this.TaskPic = TaskPic;
        }

        public int getTaskReward() {
            return TaskReward;
        }

        public void setTaskReward(int TaskReward) {
            this.TaskReward = TaskReward;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public int getFinishState() {
            return FinishState;
        }

        public void setFinishState(int FinishState) {
            this.FinishState = FinishState;
        }

        public int getEntityState() {
            return EntityState;
        }

        public void setEntityState(int EntityState) {
            this.EntityState = EntityState;
        }
    }
}
