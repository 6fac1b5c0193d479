// Stand-in for RxPermissions 0.x (rxpermissions2, not served by any registry): only the members this app calls.
package com.tbruyelle.rxpermissions2;

/**
 * The outcome for one permission name.
 */
public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
