/*
 * Gathers per-node port data for the host-configuration panel. updateForArrays does work only when
 * the display option is CAP_HOST_CONFIGURATION. For each WWN it records the system and then
 * appends one NodePortsCountWrapperV1 per controller node to the shared nodeSummary. With several
 * WWNs the nodes of every array pile up in one list, while systemName and systemWWN keep only the
 * last WWN processed. A BaseException from any node's update propagates and stops the loop,
 * leaving the nodes already added.
 */
package com.hp.tpd.system.web.v1.wrappers.overview.capacity;

import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.system.web.v1.model.overview.capacity.DisplayOptionMenuEnum;
import com.hp.tpd.system.web.v1.model.overview.capacity.NodePortsCountV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.SystemNodePanelDataV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.node.TPDControllerNode;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

/**
 * This class is used to get the device Type and system/node/port information.
 *
 */
public class SystemNodePanelDataWrapperV1 extends BaseGetWrapper<SystemNodePanelDataWrapperV1>
        implements SystemNodePanelDataV1 {

    private DisplayOptionMenuEnum displayOption = null;
    /**
     * Starts as an empty list rather than null, so getNodesInformation can be read before or
     * without any update.
     */
    private List<NodePortsCountV1> nodeSummary = new ArrayList<NodePortsCountV1>();
    private String systemName = null;
    private String systemWWN = null;

    public SystemNodePanelDataWrapperV1(DisplayOptionMenuEnum displayOption) {

        this.displayOption = displayOption;

    }

    @Override
    public DisplayOptionMenuEnum getDisplayOption() {

        return this.displayOption;

    }

    @Override
    public String getSystemName() {

        return systemName;
    }

    private String getSystemWWN() {

        return this.systemWWN;
    }

    /**
     * Takes a WWN, stores it, and resolves the display name through TPDApi from that stored value.
     * The WWN must therefore be assigned before the lookup.
     */
    public void setSystemName(String systemWWN) {

        this.systemWWN = systemWWN;
        this.systemName = TPDApi.getInstance().getArrayName(getSystemWWN());

    }

    @Override
    public List<NodePortsCountV1> getNodesInformation() {

        return nodeSummary;
    }

    @Override
    public void updateForArrays(URI requestURI, String sessionToken,
                                List<PreferenceWrapperV1> prefs, List<String> systemWWNs)
            throws BaseException {

        // displayOption must be non-null. Any other option leaves nodeSummary empty and systemName
        // null.
        if (this.displayOption.equals(DisplayOptionMenuEnum.CAP_HOST_CONFIGURATION)) {
            for (String systemWWN : systemWWNs) {

                setSystemName(systemWWN);

                updateNodeDataForArray(requestURI, sessionToken, prefs, systemWWN);

            }

        }
    }

    private void updateNodeDataForArray(URI requestURI, String sessionToken,
                                        List<PreferenceWrapperV1> prefs, String systemWWN)
            throws BaseException {
        // Each node wrapper's updateForArray fetches this array again by the same WWN to read its
        // ports.
        TPDStorageArray arrayObj = SystemUtil.getStorageArray(systemWWN);

        List<TPDControllerNode> nodeObjs = arrayObj.getNodes();

        // An array with a null node list contributes nothing, but its name is still recorded by
        // setSystemName.
        if (nodeObjs != null) {

            for (TPDControllerNode node : nodeObjs) {

                NodePortsCountWrapperV1 nodeData = new NodePortsCountWrapperV1(node, requestURI, sessionToken);
                nodeData.updateForArray(prefs, systemWWN);
                nodeSummary.add(nodeData);

            }
        }
    }

    /**
     * Returns 0 for equal panels and otherwise orders by hashCode.
     */
    @Override
    public int compareTo(SystemNodePanelDataWrapperV1 o) {

        if (this.equals(o)) {

            return 0;

        } else {
            return new Integer(this.hashCode()).compareTo(o.hashCode());
        }
    }

    @Override
    public int hashCode() {

        // Hashes the same fields that equals compares. The nodeSummary part depends on each node
        // wrapper's hash, which is taken from its node.
        return Objects.hash(this.displayOption, systemName, nodeSummary);
    }

    @Override
    public boolean equals(final Object obj) {

        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }

        SystemNodePanelDataWrapperV1 rhs = (SystemNodePanelDataWrapperV1) obj;

        // The node lists are compared element by element in order, using
        // NodePortsCountWrapperV1.equals, so only the underlying nodes matter.
        return new EqualsBuilder().append(this.displayOption, rhs.displayOption).append(this.systemName, rhs.systemName)
                .append(this.nodeSummary, rhs.nodeSummary).isEquals();
    }

}
