package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.system.uiview.v1.model.controllernode.MicroControllerViewV1;
import com.hp.tpd.system.web.v1.wrappers.node.NodeComponentWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.node.TPDMicroControllerUnit;

/**
 * Wrapper class for exposing microcontroller unit data to the UI
 * View Representation should contain additional fields not available
 * in API, such as node name for display text on the UI
 * <p>
 * Rationale to having this class here as this is an API value object that
 * is translated into a component specific for the WebUI.
 *
 */
public class MicroControllerViewWrapperV1 extends NodeComponentWrapperV1 implements MicroControllerViewV1
{

    /**
     * Left null by both constructors, so any use must tolerate a missing array.
     */
    TPDStorageArray array = null;//this primarily to get to the system type

    public MicroControllerViewWrapperV1() {
    }

    public MicroControllerViewWrapperV1(TPDMicroControllerUnit actual, String systemWWN, String nodeName) {
        super(actual, systemWWN, nodeName);
    }

    @Override
    public String getFirmwareVersion() {
        return ((TPDMicroControllerUnit) super.apiObject).getFwVersion();
    }

    /**
     * A missing reset reason becomes an empty string rather than null, so the UI can show it
     * directly.
     */
    @Override
    public String getResetReason() {
        String reason = ((TPDMicroControllerUnit) super.apiObject).getResetReason() == null ? ""
                : (((TPDMicroControllerUnit) super.apiObject).getResetReason().getDescription());

        return reason;
    }

    /**
     * Wraps the backend uptime value in a new calendar on every call.
     */
    @Override
    public LocalizedCalendar getUpSince() {
        return new LocalizedCalendar(((TPDMicroControllerUnit) super.apiObject).getUptime());
    }
}
