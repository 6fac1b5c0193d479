/*
 * Has the same fields and accessors as BaseEntityString but does not implement Serializable. The
 * two are separate types, and Java serialization of this one throws NotSerializableException.
 */
package com.tormelix.star.model;

public class ExchangeResultBean {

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

    public void setObjData(String ObjData) {
        this.ObjData = ObjData;
    }
}
