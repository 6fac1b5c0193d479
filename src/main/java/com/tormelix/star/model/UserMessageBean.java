/*
 * Holds one private message with read-only fields. SendDate must be multiplied by 1000 for
 * millisecond APIs, so 1 becomes 1000.
 */
package com.tormelix.star.model;

import java.io.Serializable;

/**
 * A private message. SendDate is in Unix seconds.
 */
public class UserMessageBean implements Serializable {

    private int FromUserId;
    private String Message;
    private long SendDate;

    public int getFromUserId() {
        return FromUserId;
    }

    public String getMessage() {
        return Message;
    }

    public long getSendDate() {
        return SendDate;
    }
}
