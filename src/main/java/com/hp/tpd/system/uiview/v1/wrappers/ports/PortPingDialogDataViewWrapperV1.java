/*
 * Provides limits and defaults for the ping dialog of an Ethernet port, looked up per array
 * through the allowed-value definitions of the ping operations. Ports that are TPDRCIPPort
 * instances read count, wait time, packet size and fragmentation settings from the RCIP ping
 * definition. All other ports read the count from the iSCSI definition and get null for the
 * RCIP-only settings. VLAN id bounds exist only for iSCSI ports, and the port name list holds the
 * configured ports of the same family found on the array.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.uiview.v1.model.ports.PortPingDialogDataViewV1;
import com.tpd.inform.api.definition.operation.port.TPDPingPortISCSIDef;
import com.tpd.inform.api.definition.operation.port.TPDPingPortRCIPDef;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.opdef.TPDParamBoolean;
import com.tpd.inform.data.opdef.TPDParamRange;
import com.tpd.inform.data.port.TPDEthPort;
import com.tpd.inform.data.port.TPDISCSIPort;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.port.TPDRCIPPort;

import java.util.ArrayList;
import java.util.List;

public class PortPingDialogDataViewWrapperV1 extends DeviceGetWrapper implements PortPingDialogDataViewV1 {

	/**
	 * getMtu reports this value unchanged, whatever the port or array.
	 */
	private static final long MTU = 1500; 
	private static Logger logger = Logger.getLogger(PortPingDialogDataViewWrapperV1.class);	
	
	/**
	 * Supplies the UID for every allowed-values lookup and the port lists for getPortNames.
	 */
	TPDStorageArray array;
	
	public PortPingDialogDataViewWrapperV1(TPDEthPort apiObject, TPDStorageArray array) {
		super(apiObject);
		this.array = array;
	}

	@Override
	public List<String> getPortNames() {
		return getconfiguredPorts(array);
	}
	
	@Override
	public long getMtu() {
		return MTU;
	}

	@Override
	public long getDefaultCount() {
		// The cast to TPDParamRange relies on COUNT's allowed values for this array being a range;
		// the max and min getters below follow the same pattern.
		if (super.apiObject instanceof TPDRCIPPort) {
			return ((TPDParamRange)TPDPingPortRCIPDef.COUNT.getAllowedValues(this.array.getUID())).getDefault();
		} else {
			return ((TPDParamRange)TPDPingPortISCSIDef.COUNT.getAllowedValues(this.array.getUID())).getDefault();
		}
	}
	
	@Override
	public long getMaxCount() {
		if (super.apiObject instanceof TPDRCIPPort) {
			return ((TPDParamRange)TPDPingPortRCIPDef.COUNT.getAllowedValues(this.array.getUID())).getMax();
		} else {
			return ((TPDParamRange)TPDPingPortISCSIDef.COUNT.getAllowedValues(this.array.getUID())).getMax();
		}
	}
	
	@Override
	public long getMinCount() {
		if (super.apiObject instanceof TPDRCIPPort) {
			return ((TPDParamRange)TPDPingPortRCIPDef.COUNT.getAllowedValues(this.array.getUID())).getMin();
		} else {
			return ((TPDParamRange)TPDPingPortISCSIDef.COUNT.getAllowedValues(this.array.getUID())).getMin();
		}
	}
	
	@Override
	public Long getMaxVlanId() {
		// Returns null for non-iSCSI ports, and also when the array reports no VLAN_ID range.
		if (super.apiObject instanceof TPDISCSIPort) {
			TPDParamRange range = (TPDParamRange)TPDPingPortISCSIDef.VLAN_ID.getAllowedValues(this.array.getUID());
			if (range != null) {
				return range.getMax();
			}
		}
		return null;
	}

	@Override
	public Long getMinVlanId() {
		if (super.apiObject instanceof TPDISCSIPort) {
			TPDParamRange range = (TPDParamRange)TPDPingPortISCSIDef.VLAN_ID.getAllowedValues(this.array.getUID());
			if (range != null) {
				return range.getMin();
			}
		}
		return null;
	}

	@Override
	public Boolean getPreventPcktFragmentation() {
		if (super.apiObject instanceof TPDRCIPPort) {
			// Returns the definition's default for the option, not a value read from the port.
			return ((TPDParamBoolean)TPDPingPortRCIPDef.PREVENT_FRAGMENT.getAllowedValues(this.array.getUID())).getDefault();
		} else {
			return null;
		}
	}

	@Override
	public Long getDefaultWaitTime() {
		if (super.apiObject instanceof TPDRCIPPort) {
			return ((TPDParamRange)TPDPingPortRCIPDef.WAIT.getAllowedValues(this.array.getUID())).getDefault();
		} else {
			return null;
		}
	}

	@Override
	public Long getMinWaitTime() {
		if (super.apiObject instanceof TPDRCIPPort) {
			return ((TPDParamRange)TPDPingPortRCIPDef.WAIT.getAllowedValues(this.array.getUID())).getMin();
		} else {
			return null;
		}
	}

	@Override
	public Long getMaxWaitTime() {
		if (super.apiObject instanceof TPDRCIPPort) {
			return ((TPDParamRange)TPDPingPortRCIPDef.WAIT.getAllowedValues(this.array.getUID())).getMax();
		} else {
			return null;
		}
	}

	@Override
	public Long getDefaultPacketSize() {
		if (super.apiObject instanceof TPDRCIPPort) {
			// The default size is the port's active MTU, not a definition default, while the min
			// and max below do come from PACKET_SIZE.
			return (long) (((TPDEthPort)super.apiObject).getActiveMTU());
		} else {
			return null;
		}
	}

	@Override
	public Long getMinPacketSize() {
		if (super.apiObject instanceof TPDRCIPPort) {
			return ((TPDParamRange)TPDPingPortRCIPDef.PACKET_SIZE.getAllowedValues(this.array.getUID())).getMin();
		} else {
			return null;
		}
	}

	@Override
	public Long getMaxPacketSize() {
		if (super.apiObject instanceof TPDRCIPPort) {
			return ((TPDParamRange)TPDPingPortRCIPDef.PACKET_SIZE.getAllowedValues(this.array.getUID())).getMax();
		} else {
			return null;
		}
	}
	
	private List<String> getconfiguredPorts (TPDStorageArray system) {

        List<String> configuredPortNames = new ArrayList<String>();
        // A null array yields an empty list.
        if (system != null) {
            List<TPDPort> ports = new ArrayList<TPDPort>();
            // Chosen by the port's reported type: RCIP ports are listed alongside other RCIP
            // ports, and anything else alongside both iSCSI and FS ports.
            if (((TPDEthPort)super.apiObject).getType() == TPDPortType.RCIP) {
                ports.addAll(system.getRCIPPorts());
            } else {
                ports.addAll(system.getISCSIPorts());
                ports.addAll(system.getFSPorts());
            }
            
            for (TPDPort port : ports) {
                // Every candidate is cast to TPDEthPort, and only configured ones contribute their
                // names.
                if (((TPDEthPort)port).isConfigured()) {
                    configuredPortNames.add(((TPDEthPort)port).getName());
                }
            }
        }
        return configuredPortNames;
    }
}
