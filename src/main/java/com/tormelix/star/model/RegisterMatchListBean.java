/*
 * Holds an int date, a group id and name, and a creator name in a Serializable bean with no
 * serialVersionUID, so changing the fields changes the computed serial version. Values are stored
 * without checks.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class RegisterMatchListBean implements Serializable {

    private int Date;
    private int GroupId;
    private String GroupName;
    private String CreateUserName;

    public int getDate() {
        return Date;
    }

    public void setDate(int Date) {
        this.Date = Date;
    }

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

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }
}
