/*
 * Adapts a system fan record for the UI, exposing its node, module, two speed readings and state
 * alongside the system type passed in. Each getter casts the inherited API object to a system fan,
 * so the wrapper must be built with the four-argument constructor. The no-argument constructor
 * does not supply a fan.
 */
package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.base.XlatGetWrapper;
import com.hp.tpd.system.uiview.v1.model.controllernode.SystemFanViewV1;
import com.hp.tpd.system.web.v1.wrappers.base.FanWrapperV1;
import com.tpd.inform.data.env.TPDSystemFan;

import org.codehaus.jackson.annotate.JsonProperty;
import org.jboss.resteasy.spi.touri.URITemplate;

@URITemplate("{UID}")
public class SystemFanViewWrapperV1 extends FanWrapperV1 implements SystemFanViewV1
{
    String systemType;

    public SystemFanViewWrapperV1() {
    }
    
    /**
     * Constructor for node fan.
     * 
     * @param actual
     *            a node fan that is cast from a hardware fan and gathered from
     *            the backend API
     * @param systemWWN
     *            the system WWN
     * @param nodeName
     *            the node name
     * @param systemType
     *            the system type
     */
    public SystemFanViewWrapperV1(TPDSystemFan actual, String systemWWN, String nodeName, String systemType) {
        super(actual);
        this.systemType = systemType;
    }
    
    @Override
    @JsonProperty("nodeID")
    public long getNodeId() {
        TPDSystemFan fan = (TPDSystemFan)super.apiObject;
        // The node ID comes from the fan's primary node, and getFanModule reports the fan's own ID
        // as its module number.
        return fan.getPrimaryNodeID();
    }

    @Override
    @JsonProperty("fanModule")
    public long getFanModule() {
        TPDSystemFan fan = (TPDSystemFan)super.apiObject;
        return fan.getID();
    }
    
    @Override
    @JsonProperty("fan0Speed")
    public XlatGet getFan0Speed() {
        TPDSystemFan fan = (TPDSystemFan)super.apiObject;
        // fan0Speed and fan1Speed read the fan's two speed readings, getSpeed and getSpeedB, and
        // wrap each one for translated display.
        return new XlatGetWrapper(fan.getSpeed());
    }

    @Override
    @JsonProperty("fan1Speed")
    public XlatGet getFan1Speed() {
        TPDSystemFan fan = (TPDSystemFan)super.apiObject;
        return new XlatGetWrapper(fan.getSpeedB());
    }

    @Override
    @JsonProperty("fanState")
    public OverallState getFanState() {
        TPDSystemFan fan = (TPDSystemFan)super.apiObject;        
        // Converts the backend state into the UI's state type.
        return OverallState.getState(fan.getOverallState());
    }

	@Override
	public String getSystemType() {
		return systemType;
	}
}
