/*
 * Holds one task's logo, name, a TaskRewark text, two reward numbers and an id. Each getter
 * returns its field and each setter overwrites it with no checks.
 */
package com.tormelix.star.model;

public class MyTaskBean {
    private String TaskLogo;
    private String TaskName;
    private String TaskRewark;
    /**
     * GetReward and TotalReward are independent ints; nothing checks that GetReward stays within
     * TotalReward.
     */
    private int GetReward;
    private int TotalReward;
    private int TaskId;

    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int taskId) {
        TaskId = taskId;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getTaskLogo() {
        return TaskLogo;
    }

    public void setTaskLogo(String taskLogo) {
        TaskLogo = taskLogo;
    }

    public String getTaskRewark() {
        return TaskRewark;
    }

    public void setTaskRewark(String taskRewark) {
        TaskRewark = taskRewark;
    }

    /**
     * The doubled prefix in getGetReward comes from applying the bean get prefix to a field
     * already named GetReward.
     */
    public int getGetReward() {
        return GetReward;
    }

    public void setGetReward(int getReward) {
        GetReward = getReward;
    }

    public int getTotalReward() {
        return TotalReward;
    }

    public void setTotalReward(int totalReward) {
        TotalReward = totalReward;
    }
}
