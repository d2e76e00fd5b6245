// Stand-in for the web framework (not available here): JSON view of a translatable array value.
package com.hp.tpd.share.web.wrappers.base;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.tpd.inform.data.base.TPDXlatType;

import java.util.Objects;

public class XlatGetWrapper implements XlatGet {

    private final long id;
    private final String text;

    public XlatGetWrapper(long id, String text) {
        this.id = id;
        this.text = text;
    }

    public XlatGetWrapper(TPDXlatType xlat) {
        this(xlat.getID() == null ? -1 : xlat.getID().longValue(), xlat.getDescription());
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof XlatGetWrapper)) {
            return false;
        }
        XlatGetWrapper other = (XlatGetWrapper) obj;
        return id == other.id && Objects.equals(text, other.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, text);
    }
}
