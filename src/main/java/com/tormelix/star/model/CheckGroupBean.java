/*
 * Result holder with an int payload. An unset ObjData reads as 0, so a caller cannot tell an unset
 * payload from a returned zero.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class CheckGroupBean implements Serializable {

    private boolean IsSuccess;
    private int State;
    private String Msg;
    /**
     * Any int is accepted; no range is enforced.
     */
    private int ObjData;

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

    public int getObjData() {
        return ObjData;
    }

    public void setObjData(int ObjData) {
        this.ObjData = ObjData;
    }
}
