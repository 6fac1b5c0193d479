package com.tormelix.star.model;

import java.io.Serializable;

/**
 * Whether the user has voted on a PK or poll post, and for which option.
 */
public class VoteResultBean implements Serializable {

    private boolean IsVote;
    /**
     * In a PK, 1 is the blue side and 2 the red side.
     */
    private int VoteId;

    public boolean isIsVote() {
        return IsVote;
    }

    public int getVoteId() {
        return VoteId;
    }
}
