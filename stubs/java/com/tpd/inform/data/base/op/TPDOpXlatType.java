// Stand-in for the storage-array SDK (not available here): an allowed value of an operation parameter.
package com.tpd.inform.data.base.op;

import java.math.BigInteger;

import com.tpd.inform.data.base.TPDXlatType;

public class TPDOpXlatType extends TPDXlatType {

    private String name;
    private boolean defaultValue;

    public TPDOpXlatType() {
    }

    private TPDOpXlatType(BigInteger id, String name, String description, boolean defaultValue) {
        super(id, description);
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static TPDOpXlatType build(BigInteger id, String name, String description) {
        return new TPDOpXlatType(id, name, description, false);
    }

    /** Same as build(id, name, description), marking the value as the parameter's default. */
    public static TPDOpXlatType build(BigInteger id, String name, String description, boolean isDefault) {
        return new TPDOpXlatType(id, name, description, isDefault);
    }

    /** The value as given on the array's command line. */
    public String getName() {
        return name;
    }

    public boolean isDefault() {
        return defaultValue;
    }
}
