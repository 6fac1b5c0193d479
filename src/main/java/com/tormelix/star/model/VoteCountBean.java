package com.tormelix.star.model;

import java.io.Serializable;

/**
 * The vote count of one option.
 */
public class VoteCountBean implements Serializable {

    private int VoteId;
    /**
     * A number as text; callers check it for empty before parsing.
     */
    private String Count;

    public int getVoteId() {
        return VoteId;
    }

    public String getCount() {
        return Count;
    }
}
