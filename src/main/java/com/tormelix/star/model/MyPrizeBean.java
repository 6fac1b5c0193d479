/*
 * Describes one prize with an id, a state, a mode type, a name, a picture, an activation code, two
 * validity time strings and an introduction. Each accessor reads or writes one field directly,
 * with no parsing or checks.
 */
package com.tormelix.star.model;

public class MyPrizeBean {
    private int Id;
    /**
     * State and IsModeType are plain ints stored as given; no values are defined or checked here.
     */
    private int State;
    private int IsModeType;
    private String Name;
    private String Pic;
    private String ActiveCode;
    /**
     * ValidTime and EndValidTime are kept as raw strings, not parsed into times, so ordering or
     * expiry checks need the caller to parse them.
     */
    private String ValidTime;
    private String EndValidTime;
    private String Introduction;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getIsModeType() {
        return IsModeType;
    }

    public void setIsModeType(int isModeType) {
        IsModeType = isModeType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public String getActiveCode() {
        return ActiveCode;
    }

    public void setActiveCode(String activeCode) {
        ActiveCode = activeCode;
    }

    public String getValidTime() {
        return ValidTime;
    }

    public void setValidTime(String validTime) {
        ValidTime = validTime;
    }

    public String getEndValidTime() {
        return EndValidTime;
    }

    public void setEndValidTime(String endValidTime) {
        EndValidTime = endValidTime;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }
}
