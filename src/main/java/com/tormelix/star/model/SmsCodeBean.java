/*
 * Holds a response envelope with the same IsSuccess, State and Msg fields as SearchAllBean, but
 * here ObjData is a plain String rather than a nested object, and no method does more than store
 * or return a field.
 */
package com.tormelix.star.model;

public class SmsCodeBean {

    private boolean IsSuccess;
    private int State;
    private String Msg;
    private String ObjData;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getObjData() {
        return ObjData;
    }

    public void setObjData(String objData) {
        ObjData = objData;
    }
}
