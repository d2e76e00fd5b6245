// Stand-in for the storage-array SDK (not available here): descriptive texts of an array (location, owner, contact, comment).
package com.tpd.inform.data.array;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDArrayDescriptors extends TPDBaseObject {

    private String location;
    private String owner;
    private String contact;
    private String comment;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getLocation() {
        return location;
    }

    public String getOwner() {
        return owner;
    }

    public String getContact() {
        return contact;
    }

    public String getComment() {
        return comment;
    }

    public static class Builder {
        private final TPDArrayDescriptors built = new TPDArrayDescriptors();

        public Builder setLocation(String location) {
            built.location = location;
            return this;
        }

        public Builder setOwner(String owner) {
            built.owner = owner;
            return this;
        }

        public Builder setContact(String contact) {
            built.contact = contact;
            return this;
        }

        public Builder setComment(String comment) {
            built.comment = comment;
            return this;
        }

        public TPDArrayDescriptors build() {
            return built;
        }
    }
}
