// Stand-in for the storage-array SDK (not available here): a translated value (numeric id and its text).
package com.tpd.inform.data.base;

import java.math.BigInteger;
import java.util.Objects;

public class TPDXlatType {

    private BigInteger ID;
    private String description;

    public TPDXlatType() {
    }

    protected TPDXlatType(BigInteger id, String description) {
        this.ID = id;
        this.description = description;
    }

    public static TPDXlatType build(BigInteger id, String description) {
        return new TPDXlatType(id, description);
    }

    public BigInteger getID() {
        return ID;
    }

    public String getDescription() {
        return description;
    }

    /** True when the description is the given text (ignoring case if asked). */
    public boolean equalDescription(String text, boolean ignoreCase) {
        if (description == null || text == null) {
            return description == text;
        }
        return ignoreCase ? description.equalsIgnoreCase(text) : description.equals(text);
    }

    /** A builder seeded with this value, to make a changed copy. */
    public Builder buildFrom() {
        return new Builder(ID, description);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TPDXlatType)) {
            return false;
        }
        TPDXlatType other = (TPDXlatType) o;
        return Objects.equals(ID, other.ID) && Objects.equals(description, other.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, description);
    }

    @Override
    public String toString() {
        return description;
    }

    public static class Builder {
        private BigInteger id;
        private String description;

        Builder(BigInteger id, String description) {
            this.id = id;
            this.description = description;
        }

        public Builder setId(BigInteger id) {
            this.id = id;
            return this;
        }

        public TPDXlatType build() {
            return new TPDXlatType(id, description);
        }
    }
}
