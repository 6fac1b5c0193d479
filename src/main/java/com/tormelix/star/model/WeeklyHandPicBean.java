/*
 * Holds one hand-picked game entry with read-only fields, filled by Gson from the keys of the same
 * names.
 */
package com.tormelix.star.model;

import java.io.Serializable;

/**
 * A weekly hand-picked game.
 */
public class WeeklyHandPicBean implements Serializable {

    private int GameId;
    /**
     * 1 for a team recommendation, else a weekly pick.
     */
    private int ChoiceType;
    private String GroupName;
    private String Label;
    private String Pic;

    public int getGameId() {
        return GameId;
    }

    /**
     * Compare against 1 only: 0, 2 or any other value all mean a weekly pick.
     */
    public int getChoiceType() {
        return ChoiceType;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getLabel() {
        return Label;
    }

    public String getPic() {
        return Pic;
    }
}
