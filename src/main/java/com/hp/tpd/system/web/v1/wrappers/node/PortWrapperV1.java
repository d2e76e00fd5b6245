/*
 * Exposes a storage port record as the PortV1 REST view, pairing the TPDPort held by the base
 * wrapper with the system WWN and node name given at construction. Each getter casts the inherited
 * apiObject to TPDPort and reads it on demand, so nothing is cached. Raw codes such as speeds,
 * mode and connected device become XlatGet values through WrapperUtil, and the localized strings
 * are looked up from those translations' text.
 */
package com.hp.tpd.system.web.v1.wrappers.node;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.v1.model.ports.LocalizedPortState;
import com.hp.tpd.system.uiview.v1.model.ports.LocalizedPortType;
import com.hp.tpd.system.web.v1.model.node.ConnectedDeviceV1;
import com.hp.tpd.system.web.v1.model.node.PortV1;
import com.hp.tpd.system.web.v1.wrappers.base.LocatableDeviceGetWrapper;
import com.tpd.inform.data.base.TPDLedState;
import com.tpd.inform.data.port.TPDDevicePos;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;

import java.util.ArrayList;
import java.util.List;

import org.jboss.resteasy.spi.touri.URITemplate;

@URITemplate("{UID}")
public class PortWrapperV1 extends LocatableDeviceGetWrapper implements
		PortV1 {
	/**
	 * Not derived from the port: only the three-argument constructor sets these, so the
	 * no-argument constructor leaves both null.
	 */
	private String systemWWN = null;
	private String nodeName = null;

	public PortWrapperV1() {
		super();
	}

	public PortWrapperV1(TPDPort actual, String systemWWN, String nodeName) {
		super(actual);
		this.systemWWN = systemWWN;
		this.nodeName = nodeName;
	}

	@Override
	public String getSystemWWN() {
		return systemWWN;
	}

	public String getNodeName() {
		return nodeName;
	}

	public String getNodeUID() {
		// The node UID is the parent UID of the wrapped port, not the nodeName passed in.
		return apiObject.getParentUID();
	}

	public String getLpid() {
		return ((TPDPort) apiObject).getLpid().toString();
	}

	/**
	 * Returns the enum constant name, or the UNKNOWN name from TPDLedState when the port reports
	 * no type; getProtocol computes the same value.
	 */
	public String getType() {
		TPDPortType type = ((TPDPort) apiObject).getType();
		if (type != null) {
			return type.name();
		}
		return TPDLedState.UNKNOWN.name();
	}

	public XlatGet getCurrentSpeed() {
		return WrapperUtil.makeXlat(((TPDPort) apiObject).getActualSpeed());
	}

	public XlatGet getPciDeviceType() {
		return WrapperUtil.makeXlat(((TPDPort) apiObject).getPciCardType());
	}

	public XlatGet getSmartSANType() {
		return WrapperUtil.makeXlat(((TPDPort) apiObject).getSmartSANType());
	}

	public XlatGet getConfiguredSpeed() {
		return WrapperUtil.makeXlat(((TPDPort) apiObject).getConfiguredSpeed());
	}

	public XlatGet getMaxSpeed() {
		return WrapperUtil.makeXlat(((TPDPort) apiObject).getMaxSpeed());
	}

	public XlatGet getMode() {
		return WrapperUtil.makeXlat(((TPDPort) apiObject).getMode());
	}

	/*
	 * @see
	 * com.hp.tpd.system.web.v1.model.node.PortV1#getDeviceTypeConnected()
	 */
	@Override
	public XlatGet getDeviceTypeConnected() {
		return WrapperUtil.makeXlat(((TPDPort) apiObject).getDeviceConnected());
	}

	/*
	 * @see
	 * com.hp.tpd.system.web.v1.model.node.PortV1#getState()
	 */
	@Override
	public OverallState getState() {
		// Requires a non-null port state, since getOverall is called on it directly; the overall
		// code is then mapped through OverallState.
		return OverallState.getState(((TPDPort) apiObject).getState().getOverall());
	}

	public XlatGet getDetailState() {
		return WrapperUtil.getXlatState(((TPDPort) apiObject).getState());
	}

	public String getLocalizedPortState() {
		XlatGet portState = WrapperUtil.getXlatState(((TPDPort) apiObject).getState());

		// A null translation yields null; otherwise the translated text selects the
		// LocalizedPortState entry.
		if (portState != null) {
			return LocalizedPortState.getState(portState.getText())
					.getLocalizedString();
		}
		return null;
	}

	public String getLocalizedPortType() {
		XlatGet portType = WrapperUtil.makeXlat(((TPDPort) apiObject).getDeviceConnected());

		if (portType != null) {
			// valueOf throws IllegalArgumentException when the translated text is not exactly the
			// name of a LocalizedPortType constant.
			return LocalizedPortType.valueOf(portType.getText()).getLocalizedString();
		}
		return null;
	}

	public Boolean getOffline() {
		return ((TPDPort) apiObject).isOffline();
	}

	public List<ConnectedDeviceV1> getConnectedDevices() {
		List<TPDDevicePos> devices = ((TPDPort) apiObject).getConnectedTo();

		// A null source list stays null, while an empty one yields an empty list; each position is
		// wrapped in source order.
		if (devices == null) {
			return null;
		}
		List<ConnectedDeviceV1> wrappers = new ArrayList<>();
		for (TPDDevicePos device : devices) {
			wrappers.add(new ConnectedDeviceWrapperV1(device));
		}
		return wrappers;
	}

	// CNA and iSCSI ports report their actual speed, all others their maximum speed
	public XlatGet getRate() {
		// Max speed is kept when the type is null; the default branch recomputes the same value
		// for every other type.
		XlatGet rate = WrapperUtil.makeXlat(((TPDPort) apiObject).getMaxSpeed());

		TPDPortType type = ((TPDPort) apiObject).getType();
		if (type != null) {
			switch (type) {
			case CNA:
			case ISCSI:
				rate = WrapperUtil.makeXlat(((TPDPort) apiObject).getActualSpeed());
				break;
			default:
				rate = WrapperUtil.makeXlat(((TPDPort) apiObject).getMaxSpeed());
				break;
			}
		}
		return rate;
	}

	public String getProtocol() {
		TPDPortType type = ((TPDPort) apiObject).getType();
		if (type != null) {
			return type.name();
		}
		return TPDLedState.UNKNOWN.name();
	}
	
	public String getPortType() {
		// Same null check as getLocalizedPortType: no translation yields null.
		XlatGet portType = WrapperUtil.makeXlat(((TPDPort) apiObject).getDeviceConnected());
		if (portType == null) {
			return null;
		}
		// Returns the same text that getLocalizedPortType looks up in LocalizedPortType, without
		// localizing it.
		return portType.getText();
	}
}
