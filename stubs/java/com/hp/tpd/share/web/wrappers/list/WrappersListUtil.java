// Stand-in for the web framework (not available here): builds lists of view values from array values.
package com.hp.tpd.share.web.wrappers.list;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.tpd.inform.data.base.TPDXlatType;

import java.util.ArrayList;
import java.util.List;

public final class WrappersListUtil {

    private WrappersListUtil() {
    }

    /** One view value per array value, in order; null gives an empty list. */
    public static List<XlatGet> makeXlatList(TPDXlatType[] values) {
        List<XlatGet> list = new ArrayList<XlatGet>();
        if (values != null) {
            for (TPDXlatType value : values) {
                list.add(WrapperUtil.makeXlat(value));
            }
        }
        return list;
    }
}
