// Stand-in for the storage-array SDK (not available here): the array user a session acts as (name and role).
package com.tpd.inform.data.user;

public class TPDArrayUser {

    private final String name;
    private final String role;

    public TPDArrayUser(String name, String role) {
        this.name = name;
        this.role = role;
    }

    public String getName() {
        return name;
    }

    /** Role on the array, e.g. "super", "edit", "browse". */
    public String getRole() {
        return role;
    }
}
