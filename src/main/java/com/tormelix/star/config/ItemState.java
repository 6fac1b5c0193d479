/*
 * Defines the two int flags for an item's read state, 0 unread and 1 read.
 */
package com.tormelix.star.config;

public class ItemState {

    public static final int STATE_IS_NO_READ = 0;
    public static final int STATE_IS_READ = 1;
}
