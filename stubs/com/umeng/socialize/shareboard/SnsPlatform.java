// Stand-in for umeng socialize (share SDK, not served by any registry): only the members this app calls.
package com.umeng.socialize.shareboard;

/**
 * A platform entry of the share board.
 */
public class SnsPlatform {
}
