/*
 * Holds the full form of one message: a read count, message id, type codes, group id, body, title,
 * picture, an extra parameter string, send time, and sender id, name and picture. Every field in
 * the sample block is present under the same name. Each accessor only reads or writes one field,
 * so the bean imposes no ordering or validation.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class MessageDetailBean implements Serializable {

    /**
     * ReadCount : 0
     * MessageId : string
     * Type : 0
     * GroupTeamId : 0
     * MessageType : 0
     * Message : string
     * Title : string
     * Pic : string
     * MessagePara : string
     * SendDate : 0
     * SendUserId : 0
     * SendUserName : string
     * SendUserPic : string
     */

    private int ReadCount;
    /**
     * The same String type as MessageId in MessageBean, so an id taken from a summary can be
     * matched here with equals.
     */
    private String MessageId;
    private int Type;
    /**
     * Type and GroupTeamId are independent ints, and nothing here ties a nonzero group id to any
     * particular Type value.
     */
    private int GroupTeamId;
    private int MessageType;
    private String Message;
    private String Title;
    private String Pic;
    /**
     * Kept as an opaque string, and no method here parses it.
     */
    private String MessagePara;
    /**
     * An int like SendDate in MessageBean, so values from the two beans compare without
     * conversion.
     */
    private int SendDate;
    private int SendUserId;
    private String SendUserName;
    private String SendUserPic;

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int ReadCount) {
        this.ReadCount = ReadCount;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String MessageId) {
        this.MessageId = MessageId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getGroupTeamId() {
        return GroupTeamId;
    }

    public void setGroupTeamId(int GroupTeamId) {
        this.GroupTeamId = GroupTeamId;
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

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    public String getMessagePara() {
        return MessagePara;
    }

    public void setMessagePara(String MessagePara) {
        this.MessagePara = MessagePara;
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
