/*
 * Holds three int values, State, GroupId and UserGroupStatus, each 0 until set and returned
 * unchanged with no range check. It implements Serializable without a declared serialVersionUID,
 * so changing its fields changes the computed one.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class GroupUserStatusBean implements Serializable {

    private int State;
    private int GroupId;
    private int UserGroupStatus;

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public int getUserGroupStatus() {
        return UserGroupStatus;
    }

    public void setUserGroupStatus(int userGroupStatus) {
        UserGroupStatus = userGroupStatus;
    }
}
