/*
 * Same result shape as the list-carrying entity but with one double payload, which reads as 0.0
 * until set.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class BaseEntityDouble implements Serializable {

    private boolean IsSuccess;
    private int State;
    private String Msg;
    private double ObjData;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    /**
     * The parameter shares the field's name, so this. is what targets the field; without it the
     * parameter would be assigned to itself and the field left unchanged.
     */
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

    public double getObjData() {
        return ObjData;
    }

    public void setObjData(double ObjData) {
        this.ObjData = ObjData;
    }
}
