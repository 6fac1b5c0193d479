/*
 * Carries one operation result: a success flag, an int state, a message and a list of typed items,
 * each read and written through plain accessors with no checks. Until set, the flag is false, the
 * state 0 and the others null.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

public class BaseEntity<T> implements Serializable {

    private boolean IsSuccess;//操作走通
    private int State;
    private String Msg;
    private List<T> ObjData;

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

    public List<T> getObjData() {
        return ObjData;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getObjData.
     */
    public void setObjData(List<T> objData) {
        ObjData = objData;
    }
}
