/*
 * Records one login or exchange event for a user, with its date and a key, and is Serializable.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class GiftRecordBean implements Serializable {
    private int UserId;//用户id


    private long Dates;//兑换/登录日期

    private int Type;//类型（1登录 2兑换）

    private String Key;


    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    /**
     * The accessors are named getDate/setDate while the field is Dates, so a lookup by accessor
     * name sees a property called date.
     */
    public long getDate() {
        return Dates;
    }

    public void setDate(long date) {
        Dates = date;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }
}
