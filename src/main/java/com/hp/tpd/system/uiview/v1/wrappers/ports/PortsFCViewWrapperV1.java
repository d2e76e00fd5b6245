/*
 * Adapts a Fibre Channel port to the FC port view, reusing the base port wrapper and exposing
 * FC-only attributes as translated values built by WrapperUtil.makeXlat. The port class is the one
 * derived value: it starts from the port's class-2 support translation and replaces its id
 * according to the port state. The SFP is wrapped afresh on each request. The physical disk count
 * is not read from the port at all; it is stored as given to setPhysicalDisksSize.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.locale.CustomDecimalFormat;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.v1.model.drivecage.SfpViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsFCViewV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.DefaultValues;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDPort;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.List;

public class PortsFCViewWrapperV1 extends PortsViewWrapperV1 implements PortsFCViewV1 {

    /**
     * The same port object handed to the superclass, cast to the FC type; the no-argument
     * constructor supplies an empty port so the getters have an object to read.
     */
    TPDFCPort apiPort;

    /**
     * -1 means the count has not been set; it changes only through setPhysicalDisksSize.
     */
    int physicalDisksSize = -1;

    private final static String CLASS2_DISABLED = "Disabled";

    /**
     * Id given to the port class when a normal port has class 2 disabled.
     */
    private final static BigInteger SUPPORT_CLASS3 = new BigInteger("3");

    Double sfpMaxSpeed;

    private final DecimalFormat sfpSpeedDecimalFormat = CustomDecimalFormat.getDecimalFormatter("0.##");

    public PortsFCViewWrapperV1() {
        apiPort = new TPDFCPort();
    };

    public PortsFCViewWrapperV1(TPDPort actualPort, TPDStorageArray array, String nodeName, List<String> accessibleSystems) {
        super(actualPort, array, nodeName, accessibleSystems);
        // Throws ClassCastException when actualPort is not a TPDFCPort.
        apiPort = (TPDFCPort) actualPort;
    };

    @Override
    public
            XlatGet
            getPortClass() {
        // Default id, kept unless the class-3 case below applies.
        BigInteger id = DefaultValues.BIG_INT_NEG_1;

        TPDXlatType supportClass = apiPort.getClass2Support();

        // Without class-2 support data the port class is null rather than an empty translation.
        if (supportClass == null) {
            return null;
        }

        String class2Support = supportClass.getDescription();

        // a normal port with class 2 disabled is reported as class 3
        if (
                (apiPort.getState().getOverall() == TPDOverallState.NORMAL) &&
                        class2Support != null &&
                        class2Support.equals(CLASS2_DISABLED)) {
            id = SUPPORT_CLASS3;
        }

        // Rebuilds the translation with only its id replaced; for example, an overall state of
        // NORMAL with description "Disabled" gives id 3, while any other state or description
        // gives -1.
        supportClass = supportClass.buildFrom().setId(id).build();

        return WrapperUtil.makeXlat(supportClass);
    }

    @Override
    public XlatGet getConnectionType() {
        return WrapperUtil.makeXlat(apiPort.getConnectionType());
    }

    @Override
    public XlatGet getVCN() {
        return WrapperUtil.makeXlat(apiPort.getVCN());
    }

    @Override
    public XlatGet getUniqueNodeWWN() {
        return WrapperUtil.makeXlat(apiPort.getUniqueNodeWWN());
    }

    @Override
    public XlatGet getInterruptCoalesce() {
        return WrapperUtil.makeXlat(apiPort.getInterruptCoalesce());
    }

    @Override
    public XlatGet getConnectionMode() {
        return WrapperUtil.makeXlat(apiPort.getConfigMode());
    }

    @Override
    public SfpViewV1 getSfp() {
        // A new SFP wrapper is built on every call, so callers should not rely on getting the same
        // instance twice.
        return apiPort.getSFP() == null ? null : new SfpViewWrapperV1(apiPort.getSFP());
    }

    @Override
    public int getPhysicalDisksSize() {
        return physicalDisksSize;
    }

    @Override
    public void setPhysicalDisksSize(int size) {
        physicalDisksSize = size;
    }

}
