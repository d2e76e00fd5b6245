/*
 * Turns an RCIP port request into a TPDControlPortRCIP for the array. Jackson fills the five
 * fields through the setters, which have no getters. getSetObject then compares each field with
 * the port's active value and sets on the result only the values that differ. The requested rate
 * is turned into a speed option by findSpeed, which searches the array's allowed speeds for the
 * port and raises a bad-request error for text it does not find.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ErrorsUtil;
import com.hp.tpd.share.web.wrappers.base.XlatListEntry;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.v1.model.ports.RCIPPortConfigV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.op.TPDOpXlatType;
import com.tpd.inform.data.port.TPDRCIPPort;
import com.tpd.inform.data.port.op.TPDControlPortRCIP;
import com.tpd.inform.util.TPDStringUtil;

import java.math.BigInteger;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Request body for configuring an RCIP port. Only the values that differ from the port's active
 * settings go into the configuration sent to the array.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RCIPPortConfigWrapperV1 implements RCIPPortConfigV1 {

    /**
     * Sent as the gateway address when the client sends an empty gateway, which clears the
     * gateway.
     */
    private static final String NO_GATEWAY = "0.0.0.0";

    private String ipAddress;
    private String subnetMask;
    private String gateway;
    private Integer mtu;
    private String configuredRate;

    public RCIPPortConfigWrapperV1() {
    }

    /**
     * Builds the port configuration holding the changed settings. An address is sent with its
     * subnet mask; an empty gateway clears the gateway.
     *
     * @throws BaseException (400) when the requested speed is not one the port allows
     */
    public TPDControlPortRCIP getSetObject(TPDStorageArray array, TPDRCIPPort port) throws BaseException {
        TPDControlPortRCIP setObject = new TPDControlPortRCIP();
        // The port name is always set, so a request that changes nothing still yields an object
        // holding only the name.
        setObject.setName(port.getName());

        if (StringUtils.isNotEmpty(ipAddress)
                && (!TPDStringUtil.nullOrEmptyEquals(ipAddress, port.getActiveIPAddress())
                        || (StringUtils.isNotEmpty(subnetMask)
                                && !TPDStringUtil.nullOrEmptyEquals(subnetMask, port.getActiveSubnetMask())))) {
            setObject.setIpAddress(ipAddress);
            // The mask always goes with the address; when no mask was requested, the active mask
            // is sent again.
            setObject.setSubnetMask(StringUtils.isNotEmpty(subnetMask) ? subnetMask : port.getActiveSubnetMask());
        }

        // A null gateway was not given and is skipped. An empty gateway that does not match the
        // active gateway is sent as NO_GATEWAY.
        if (gateway != null && !TPDStringUtil.nullOrEmptyEquals(gateway, port.getActiveGatewayAddress())) {
            setObject.setGwAddress(gateway.isEmpty() ? NO_GATEWAY : gateway);
        }

        // A null MTU was not given and leaves the MTU as it is.
        if (mtu != null && mtu != port.getActiveMTU()) {
            setObject.setMTU(mtu);
        }

        // Compared with the text of the configured speed, ignoring case. When they match, no speed
        // is set and findSpeed is not called.
        if (StringUtils.isNotEmpty(configuredRate)
                && !configuredRate.equalsIgnoreCase(PortUtil.getString(port.getConfiguredSpeed()))) {
            setObject.setSpeed(findSpeed(array, port));
        }
        return setObject;
    }

    private TPDOpXlatType findSpeed(TPDStorageArray array, TPDRCIPPort port) throws BaseException {
        // A null list is treated like an empty one: no entry can match, so the error below is
        // thrown.
        List<XlatListEntry> speeds = WrapperUtil.getRcPortSpeeds(array.getUID(), port);
        if (speeds != null) {
            for (XlatListEntry entry : speeds) {
                String text = entry.getValue().getText();
                if (configuredRate.equalsIgnoreCase(text)) {
                    // The option is built from the matched entry's id, and the matched text is
                    // passed for both of the text arguments.
                    return TPDOpXlatType.build(BigInteger.valueOf(entry.getValue().getId()), text, text);
                }
            }
        }
        // Reached when no allowed speed has the requested text; the error names the
        // "configuredRate" parameter and the value that was sent.
        throw ErrorsUtil.makeParameterBadRequest("configuredRate", configuredRate);
    }

    @Override
    public void setIPAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    @Override
    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    @Override
    public void setMTU(Integer mtu) {
        this.mtu = mtu;
    }

    @Override
    public void setConfiguredRate(String configuredRate) {
        this.configuredRate = configuredRate;
    }
}
