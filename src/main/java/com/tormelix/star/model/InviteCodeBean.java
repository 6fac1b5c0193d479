/*
 * Wraps a generic reply made of a success flag, an integer state code, a message text and a string
 * payload. The four fields are independent, and none is checked against another.
 */
package com.tormelix.star.model;

public class InviteCodeBean {

    /**
     * IsSuccess : true
     * State : 0
     * Msg : string
     * ObjData : string
     */

    private boolean IsSuccess;
    private int State;
    private String Msg;
    /**
     * Null until set, like Msg; the boolean and the int default to false and 0.
     */
    private String ObjData;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getObjData() {
        return ObjData;
    }

    public void setObjData(String ObjData) {
        this.ObjData = ObjData;
    }
}
