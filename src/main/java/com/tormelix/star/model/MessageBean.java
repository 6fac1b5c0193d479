/*
 * Holds one message summary: type codes, a count, message and title text, send time, sender id,
 * name and picture, and group id, name and picture. It shares most fields with MessageDetailBean.
 * It has Count, GroupName and GroupPic where that class has ReadCount, Pic and MessagePara, so
 * converting between them copies the common fields and drops the rest.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class MessageBean implements Serializable {

    /**
     * MessageType : 0
     * Count : 0
     * Message : string
     * SendDate : 0
     * SendUserId : 0
     * SendUserName : string
     * SendUserPic : string
     */

    private int MessageType;
    private int Count;
    private String Message;
    /**
     * Stored as int, so it holds values only up to 2147483647.
     */
    private int SendDate;
    private int SendUserId;
    private String SendUserName;
    private String SendUserPic;
    /**
     * The fields from here on are not in the sample block. The numeric ones read 0 and the text
     * ones read null until their setters run.
     */
    private int GroupTeamId;
    private int Type;
    private String GroupName;
    private String GroupPic;
    /**
     * A String, while SendUserId and GroupTeamId are ints, so compare it with equals rather than
     * ==.
     */
    private String MessageId;
    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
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

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getGroupTeamId() {
        return GroupTeamId;
    }

    public void setGroupTeamId(int groupTeamId) {
        GroupTeamId = groupTeamId;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int MessageType) {
        this.MessageType = MessageType;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getSendDate() {
        return SendDate;
    }

    public void setSendDate(int SendDate) {
        this.SendDate = SendDate;
    }

    public int getSendUserId() {
        return SendUserId;
    }

    public void setSendUserId(int SendUserId) {
        this.SendUserId = SendUserId;
    }

    public String getSendUserName() {
        return SendUserName;
    }

    public void setSendUserName(String SendUserName) {
        this.SendUserName = SendUserName;
    }

    public String getSendUserPic() {
        return SendUserPic;
    }

    public void setSendUserPic(String SendUserPic) {
        this.SendUserPic = SendUserPic;
    }
}
