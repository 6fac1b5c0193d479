/*
 * Holds a total credit score plus a list of detail entries, each with a task name, type, score and
 * long date. Both the outer class and the nested entry class implement Serializable, so the whole
 * structure can go through Java serialization when the list implementation is serializable too.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

public class MyScoreBean implements Serializable{
    /**
     * Stored as given and never computed from the detail list, so it need not equal the sum of the
     * entries' Score values.
     */
    private int TotalCreditScore;
    /**
     * Null until set; the setter keeps the caller's list reference, so later changes to that list
     * show up here.
     */
    private List<UserCreditScoreDetailList> UserCreditScoreDetailList;

    public int getTotalCreditScore() {
        return TotalCreditScore;
    }

    public void setTotalCreditScore(int totalCreditScore) {
        TotalCreditScore = totalCreditScore;
    }

    public List<UserCreditScoreDetailList> getUserCreditScoreDetailList() {
        return UserCreditScoreDetailList;
    }

    public void setUserCreditScoreDetailList(List<UserCreditScoreDetailList> userCreditScoreDetailList) {
        UserCreditScoreDetailList = userCreditScoreDetailList;
    }

    /**
     * Must stay Serializable: serializing the outer object also serializes every entry in its
     * list, and a non-serializable entry would throw NotSerializableException.
     */
    public static class UserCreditScoreDetailList implements Serializable {
        private String TaskName;
        private int Type;
        private int Score;
        private long Date;

        public long getDate() {
            return Date;
        }

        public void setDate(long date) {
            Date = date;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int score) {
            Score = score;
        }

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String taskName) {
            TaskName = taskName;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }
    }
}
