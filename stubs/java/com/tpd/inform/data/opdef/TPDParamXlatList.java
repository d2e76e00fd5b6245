// Stand-in for the storage-array SDK (not available here): the list of values an operation parameter allows.
package com.tpd.inform.data.opdef;

import java.util.List;

import com.tpd.inform.data.base.op.TPDOpXlatType;

public class TPDParamXlatList {

    private final List<TPDOpXlatType> values;

    public TPDParamXlatList(List<TPDOpXlatType> values) {
        this.values = values;
    }

    public List<TPDOpXlatType> getValues() {
        return values;
    }
}
