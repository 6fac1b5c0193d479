package com.tormelix.star.model;

import java.io.Serializable;

/**
 * The latest app version.
 */
public class VersionBean implements Serializable {

    private int VersionCode;
    /**
     * What the update brings.
     */
    private String Statemsg;
    /**
     * Download address of the apk.
     */
    private String Updateurl;
    /**
     * Whether the update is forced.
     */
    private int State;

    public int getVersionCode() {
        return VersionCode;
    }

    public String getStatemsg() {
        return Statemsg;
    }

    public String getUpdateurl() {
        return Updateurl;
    }

    public int getState() {
        return State;
    }
}
