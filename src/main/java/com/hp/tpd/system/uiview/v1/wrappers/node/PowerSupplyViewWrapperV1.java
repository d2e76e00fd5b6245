package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.hp.tpd.system.uiview.v1.model.LocalizableYesNoString;
import com.hp.tpd.system.uiview.v1.model.controllernode.LocalizedSharedPowerSupply;
import com.hp.tpd.system.uiview.v1.model.controllernode.PowerSupplyViewV1;
import com.hp.tpd.system.web.v1.wrappers.node.NodePowerSupplyWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.base.TPDVersion;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.env.TPDBattery;
import com.tpd.inform.data.env.TPDCagePowerSupply;
import com.tpd.inform.data.env.TPDFan;
import com.tpd.inform.data.env.TPDNodePowerSupply;
import com.tpd.inform.data.util.TPDCalculateUtil;
import com.tpd.inform.data.util.TPDSearchUtil;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.jboss.resteasy.spi.touri.URITemplate;

/**
 * The power supply wrapper for the WebUI.
 * Display values contain values from additional fields not available in API, such as node name, for display text on the UI.
 * <p>
 * Rationale to having this class here as this is an API value object that is translated into a specific component for the WebUI.
 *
 */
@URITemplate("{powerSupplyID}")
public class PowerSupplyViewWrapperV1 extends NodePowerSupplyWrapperV1 implements PowerSupplyViewV1 {
    private TPDStorageArray array;
    private long nodeId; // id of the node to which this PSU belongs

    // holder for the cage power supply corresponding to this node power supply - used to access locate data for Tornado
    private TPDCagePowerSupply cagePsu;

    // flag to makes sure that we have checked and retrieved the cage power supply displayed
    // at most once
    private boolean isFirstCagePsuCheck = true;

    public PowerSupplyViewWrapperV1() {
    }

    public PowerSupplyViewWrapperV1(TPDNodePowerSupply actual, String systemWWN, String nodeName, long nodeId,
            TPDStorageArray storageArray) {
        super(actual, systemWWN, nodeName);
        this.array = storageArray;
        this.nodeId = nodeId;
    }

    @Override
    @JsonProperty("powerSupplyState")
    public TPDOverallState getPowerSupplyState() {

        return super.apiObject.getOverallState();
    }

    /**
     * Same primary and secondary node means the supply is not shared. Otherwise the text names the
     * other node, e.g. node 0 on a supply shared by nodes 0 and 1 shows node 1; a node id of -1
     * gives a plain yes.
     */
    @Override
    @JsonProperty("sharedPowerSupplyDisplayText")
    public String getSharedPowerSupplyDisplayText() {
        String displayText = "";

        int primaryNID = ((TPDNodePowerSupply) super.apiObject).getPrimaryNodeID();
        int secondaryNID = ((TPDNodePowerSupply) super.apiObject).getSecondaryNodeID();
        if (primaryNID != secondaryNID) {
            long id;

            if (nodeId == primaryNID) {
                id = secondaryNID;
            } else {
                id = primaryNID;
            }

            if (nodeId != -1) {
                displayText = String.format(LocalizedSharedPowerSupply.YES.getLocalizedString(), id);
            } else {
                displayText = LocalizableYesNoString.YES.getLocalizedString();
            }
        } else {
            displayText = LocalizedSharedPowerSupply.NO.getLocalizedString();
        }

        return displayText;
    }

    @Override
    @JsonProperty("powerSupplyID")
    public Long getPowerSupplyID() {
        return super.apiObject.getID();
    }

    @Override
    @JsonProperty("fanCount")
    public Integer getFanCount() {
        return ((TPDNodePowerSupply) super.apiObject).getFansCount();
    }

    /**
     * Fan state and speed getters return null when the supply has fewer fans than the index asked
     * for, instead of failing on the list.
     */
    @Override
    @JsonProperty("fan0State")
    public TPDOverallState getFan0State() {
        List<TPDFan> fanList = ((TPDNodePowerSupply) super.apiObject).getFans();

        if (!fanList.isEmpty()) {
            return fanList.get(0).getOverallState();
        } else {
            return null;
        }
    }

    @Override
    @JsonProperty("fan1State")
    public TPDOverallState getFan1State() {
        List<TPDFan> fanList = ((TPDNodePowerSupply) super.apiObject).getFans();

        if (fanList.size() > 1) {
            return fanList.get(1).getOverallState();
        } else {
            return null;
        }
    }

    @Override
    @JsonProperty("fan0Speed")
    public String getFan0Speed() {
        List<TPDFan> fanList = ((TPDNodePowerSupply) super.apiObject).getFans();

        if (!fanList.isEmpty()) {
            TPDXlatType speed = fanList.get(0).getSpeed();
            if (speed != null) {
                return speed.toString();
            }
        }

        return null;
    }

    @Override
    @JsonProperty("fan1Speed")
    public String getFan1Speed() {
        List<TPDFan> fanList = ((TPDNodePowerSupply) super.apiObject).getFans();

        if (fanList.size() > 1) {
            TPDXlatType speed = fanList.get(1).getSpeed();
            if (speed != null) {
                return speed.toString();
            }
        }

        return null;
    }

    @Override
    @JsonProperty("batteryState")
    public String getBatteryState() {
        TPDBattery battery = ((TPDNodePowerSupply) super.apiObject).getBattery();

        if (battery != null) {
            return battery.getOverallState().toString();
        }
        return null;
    }

    /**
     * Failed states are checked before degraded ones, so a state listed in both reports failed; a
     * state in neither reports normal.
     */
    private OverallState parsePowerStateFromStates(String stateType) {
        if (TPDSearchUtil.contains(((TPDNodePowerSupply) super.apiObject).getFailedStates(), stateType, true)) {
            return OverallState.getState(TPDOverallState.FAILED);
        } else if (TPDSearchUtil.contains(((TPDNodePowerSupply) super.apiObject).getDegradedStates(), stateType, true)) {
            return OverallState.getState(TPDOverallState.DEGRADED);
        } else {
            return OverallState.getState(TPDOverallState.NORMAL);
        }
    }

    @Override
    public OverallState getACState() {
        return parsePowerStateFromStates("ac_failed");
    }

    @Override
    public OverallState getDCState() {
        return parsePowerStateFromStates("dc_failed");
    }

    /**
     * Returns null when locate is unsupported. Without safe-to-remove support the locate flag
     * comes from the timer manager by UID; with it, from the backend object. Tornado systems use
     * the matching cage power supply in both cases.
     */
    public Boolean getLocateEnabled() {
        if (isLocateSupported()) {
            if (!SystemUtils.isSTRSupported(array)) {
                TPDBaseObject locateObject = super.apiObject;
               
                if (isTornado()) {
                    locateObject = getCagePsu(); 
                }
                return SystemLocateTimerManager.getInstance().getLocateON(locateObject.getUID());
            } else {
                
                if (!isTornado()) {
                return super.apiObject.getLocateON();
                }
                return getCagePsu().getLocateON();
            }
        } else {
            return null;
        }
    }

    /**
     * Null when the array does not support safe-to-remove, so the field is left out rather than
     * shown false.
     */
    public Boolean getSafeToRemove() {
        return array.getSupportsSTR() ? apiObject.getSafeToRemove() : null;
    }

    @Override
    public boolean isTornado() {
        return SystemUtils.check8xxxSystemType(array.getSystemType().toString());
    }

    @Override
    public boolean isLocateSupported() {
        TPDVersion version = array.getVersion();
        String systemType = array.getSystemType().toString();
        // Tornado systems locate through the cage power supply, which needs a minimum version and cage data
        boolean isTornadoAndNotSupported = isTornado()
                && (version.lessThan(TPDCalculateUtil.makeTpdVersion("3.3.1.105")) || getCageUid() == null || getCagePowerSupplyUid() == null);
        return (!SystemUtils.check7xxxSystemType(systemType) && !SystemUtils.check52xxSystemType(systemType) && !isTornadoAndNotSupported);
    }

    /**
     * This method is to get the uid of the cage that the matching cage power supply belongs to.
     * If no matching cage power supply is found, we would return null.
     *
     * @return The uid of the cage that this cage power supply belongs to, if available.
     */
    @Override
    public String getCageUid() {
        return getCagePsu() != null ? getCagePsu().getParentUID() : null;
    }

    /**
     * This method is to get the uid of the cage power supply that corresponds to this system power supply.
     * If no matching cage power supply is found, we would return null.
     *
     * @return The uid of the cage power supply that corresponds to this system power supply, if available.
     */
    @Override
    public String getCagePowerSupplyUid() {
        return getCagePsu() != null ? getCagePsu().getUID() : null;
    }

    // This method is to check and retrieve the cage power supply corresponding to this node power supply,
    // performing the search at most once.
    private TPDCagePowerSupply getCagePsu() {
        // if we have not done the check before
        if (isFirstCagePsuCheck) {
            // set flag to indicate not to perform check in future to improve performance
            isFirstCagePsuCheck = false;

            String serialNumber = getSerialNumber();
            // get the cages currently available from the array already held
            List<TPDDriveCage> cages = array.getCages();

            // The search is skipped without a serial number or cage list, and on 20xxx systems,
            // leaving the cage supply null.
            if (serialNumber != null && cages != null && !SystemUtils.check20xxxSystemType(array.getSystemType().toString())) {
                // loop through each cage currently available
                for (TPDDriveCage cage : cages) {
                    // retrieve the list of cage psus belonging to the cage
                    List<TPDCagePowerSupply> cagePsus = cage.getPowerSupplies();

                    if (cagePsus != null) {
                        // for each of the cage psus found, check if it is the cage psu corresponding to the node psu by checking its serial
                        // number, and if it so, store it
                        for (TPDCagePowerSupply currentCagePsu : cagePsus) {
                            // A cage power supply matches when its serial number equals this node
                            // supply's; the first match wins.
                            if (serialNumber.equals(currentCagePsu.getSerialNumber())) {
                                cagePsu = currentCagePsu;
                                break;
                            }
                        }
                    }

                    // if the cage psu corresponding to the node psu has already been found, no need to keep searching
                    if (cagePsu != null) {
                        break;
                    }
                }
            }
        }

        return cagePsu;
    }

    public int getMaxLocateTimeInSecs() {

        return SystemUtils.getLocateMaxTime(array);
    }

    public int getDefaultLocateTimeInSecs() {
        return SystemUtils.getLocateDefaultTime(array);
    }

    /**
     * This method returns whether the locate time can be infinite based on system type
     */
    public boolean isInfiniteLocateSupported() {
        return SystemUtils.isInfiniteLocateSupported(array);
    }

    public boolean isLocateChanging()
    {
        return WrapperUtil.isLocateChanging(super.apiObject.getUID());
    }
}
