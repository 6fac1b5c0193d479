/*
 * Result holder whose payload is a single string; the flag, state and message behave as in the
 * other result classes, and every value is stored and returned as given.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class BaseEntityString implements Serializable {

    private boolean IsSuccess;
    private int State;
    private String Msg;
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

    /**
     * A null argument is stored as is, with no check.
     */
    public void setObjData(String ObjData) {
        this.ObjData = ObjData;
    }
}
