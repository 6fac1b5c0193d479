/*
 * Holds a total value and a list of per-entry records. Each record has a user id, an amount, two
 * int type codes, an int date and a task name. The total and the entries are set independently,
 * and no code here sums the entries. Neither class implements Serializable.
 */
package com.tormelix.star.model;

import java.util.List;

public class PowerBean {

    private double ForceValue;
    /**
     * Stored by reference and null until set, so code reading it should handle a null list as well
     * as an empty one.
     */
    private List<ForceValueDetailListBean> ForceValueDetailList;

    public double getForceValue() {
        return ForceValue;
    }

    public void setForceValue(double ForceValue) {
        this.ForceValue = ForceValue;
    }

    public List<ForceValueDetailListBean> getForceValueDetailList() {
        return ForceValueDetailList;
    }

    public void setForceValueDetailList(List<ForceValueDetailListBean> ForceValueDetailList) {
        this.ForceValueDetailList = ForceValueDetailList;
    }

    public static class ForceValueDetailListBean {

        private int UserId;
        private double ForceValue;
        private int GetsType;
        private int AccountType;
        /**
         * Date is an int, so it holds at most 2147483647.
         */
        private int Date;
        private String TaskName;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public double getForceValue() {
            return ForceValue;
        }

        public void setForceValue(double ForceValue) {
            this.ForceValue = ForceValue;
        }

        public int getGetsType() {
            return GetsType;
        }

        public void setGetsType(int GetsType) {
            this.GetsType = GetsType;
        }

        public int getAccountType() {
            return AccountType;
        }

        public void setAccountType(int AccountType) {
            this.AccountType = AccountType;
        }

        public int getDate() {
            return Date;
        }

        public void setDate(int Date) {
            this.Date = Date;
        }

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String TaskName) {
            this.TaskName = TaskName;
        }
    }
}
