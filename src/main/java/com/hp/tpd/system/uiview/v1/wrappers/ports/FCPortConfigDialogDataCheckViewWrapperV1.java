/*
 * Carries the result of checking FC port dialog data: a warnings flag and the warning texts, both
 * supplied by the caller and returned as given.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.uiview.v1.model.ports.FCPortConfigDialogDataCheckViewV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.port.TPDPort;

import java.util.ArrayList;
import java.util.List;

public class FCPortConfigDialogDataCheckViewWrapperV1 extends DeviceGetWrapper implements
        FCPortConfigDialogDataCheckViewV1 {

    private TPDStorageArray array = null;
    private TPDPort port = null;
    private boolean haveWarnings = false;
    /**
     * The empty initial list is replaced by the constructor argument, so a null argument makes
     * getWarningList return null.
     */
    private List<String> warningList = new ArrayList<String>();

    public FCPortConfigDialogDataCheckViewWrapperV1(TPDStorageArray array, TPDPort port, boolean haveWarnings,
            List<String> warningList) {
        super(port);

        this.array = array;
        this.port = port;
        // The flag is taken as given, not derived from whether the list is empty.
        this.haveWarnings = haveWarnings;
        this.warningList = warningList;
    }

    @Override
    public boolean getHaveWarnings() {
        return haveWarnings;
    }

    @Override
    public List<String> getWarningList() {
        return warningList;
    }

}
