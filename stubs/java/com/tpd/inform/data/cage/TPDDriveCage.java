// Stand-in for the storage-array SDK (not available here): a drive cage with its magazines, disks, fans, power supplies and interface cards.
package com.tpd.inform.data.cage;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.base.TPDHpSaleableMfgObject;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.env.TPDCageCoolingFan;
import com.tpd.inform.data.env.TPDCagePowerSupply;

/** Read polymorphically: "kind" is "cage" or "dc2", a missing kind gives a plain cage. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "kind", defaultImpl = TPDDriveCage.class)
@JsonSubTypes({ @JsonSubTypes.Type(value = TPDDriveCage.class, name = "cage"),
        @JsonSubTypes.Type(value = TPDDriveCageDC2.class, name = "dc2") })
public class TPDDriveCage extends TPDHpSaleableMfgObject {

    private TPDCageType type;
    private TPDXlatType subType;
    private BigInteger nodeWWN;
    private TPDXlatType speed;
    private String location;
    private String formFactor;
    private String FWVersion;
    private boolean loopSplit;
    /** True when the cage shares its node ports with other cages cabled in a chain. */
    private boolean isDaisyChained;
    private Short chainPosLoopA;
    private Short chainPosLoopB;
    private String revisionA;
    private String revisionB;
    private int totalMagazineSlots;
    /** Device types of the disks the cage holds. */
    private List<TPDDevType> availDevTypes = new ArrayList<TPDDevType>();
    private List<TPDMagazine> magazines = new ArrayList<TPDMagazine>();
    private List<TPDCageInterfaceCard> interfaceCards = new ArrayList<TPDCageInterfaceCard>();
    private List<TPDCageCoolingFan> coolingFans = new ArrayList<TPDCageCoolingFan>();
    private List<TPDCagePowerSupply> powerSupplies = new ArrayList<TPDCagePowerSupply>();

    public TPDCageType getType() {
        return type;
    }

    public TPDXlatType getSubType() {
        return subType;
    }

    public BigInteger getNodeWWN() {
        return nodeWWN;
    }

    public TPDXlatType getSpeed() {
        return speed;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFormFactor() {
        return formFactor;
    }

    public String getFWVersion() {
        return FWVersion;
    }

    public boolean isLoopSplit() {
        return loopSplit;
    }

    public boolean getIsDaisyChained() {
        return isDaisyChained;
    }

    public Short getChainPosLoopA() {
        return chainPosLoopA;
    }

    public Short getChainPosLoopB() {
        return chainPosLoopB;
    }

    public String getRevisionA() {
        return revisionA;
    }

    public String getRevisionB() {
        return revisionB;
    }

    public List<TPDDevType> getAvailDevTypes() {
        return availDevTypes;
    }

    // ---- magazines and disks

    public List<TPDMagazine> getMagazines() {
        return magazines;
    }

    public int getTotalMagazineSlots() {
        return totalMagazineSlots;
    }

    /** Number of slots holding a magazine. */
    public int getUsedMagazineSlots() {
        return magazines.size();
    }

    /** The disks of all magazines, magazine by magazine. */
    public List<TPDCageDisk> getDisks() {
        List<TPDCageDisk> disks = new ArrayList<TPDCageDisk>();
        for (TPDMagazine magazine : magazines) {
            disks.addAll(magazine.getDisks());
        }
        return disks;
    }

    /** {number of disks in the cage}. */
    public int[] getDiskCount() {
        return new int[] { getDisks().size() };
    }

    // ---- environment

    public List<TPDCageCoolingFan> getCoolingFans() {
        return coolingFans;
    }

    public List<TPDCagePowerSupply> getPowerSupplies() {
        return powerSupplies;
    }

    // ---- interface cards and loops

    public List<TPDCageInterfaceCard> getInterfaceCards() {
        return interfaceCards;
    }

    /** The SFPs of all interface cards, card by card. */
    public List<TPDCageInterfaceCardPortSFP> getSFPs() {
        List<TPDCageInterfaceCardPortSFP> sfps = new ArrayList<TPDCageInterfaceCardPortSFP>();
        for (TPDCageInterfaceCard card : interfaceCards) {
            sfps.addAll(card.getSFPs());
        }
        return sfps;
    }

    /** The card ports on loop A that are cabled to a node port. */
    public TPDCageInterfaceCardPort[] getLoopANodePorts() {
        return nodePorts(true);
    }

    /** The card ports on loop B that are cabled to a node port. */
    public TPDCageInterfaceCardPort[] getLoopBNodePorts() {
        return nodePorts(false);
    }

    /** The first card port on loop A cabled to a node port, null when none. */
    public TPDCageInterfaceCardPort getLoopANodePort() {
        TPDCageInterfaceCardPort[] ports = nodePorts(true);
        return ports.length == 0 ? null : ports[0];
    }

    /** The first card port on loop B cabled to a node port, null when none. */
    public TPDCageInterfaceCardPort getLoopBNodePort() {
        TPDCageInterfaceCardPort[] ports = nodePorts(false);
        return ports.length == 0 ? null : ports[0];
    }

    private TPDCageInterfaceCardPort[] nodePorts(boolean loopA) {
        List<TPDCageInterfaceCardPort> found = new ArrayList<TPDCageInterfaceCardPort>();
        for (TPDCageInterfaceCard card : interfaceCards) {
            for (TPDCageInterfaceCardPort port : card.getPorts()) {
                if (port.getLoopA() == loopA && port.getNodePort() != null) {
                    found.add(port);
                }
            }
        }
        return found.toArray(new TPDCageInterfaceCardPort[found.size()]);
    }

    // ---- finding components

    public TPDMagazine findMagazineByUID(String uid) {
        return byUid(magazines, uid);
    }

    public TPDCageInterfaceCard findInterfaceCardByUID(String uid) {
        return byUid(interfaceCards, uid);
    }

    public TPDCageCoolingFan findCoolingFanByUID(String uid) {
        return byUid(coolingFans, uid);
    }

    public TPDCagePowerSupply findPowerSupplyByUID(String uid) {
        return byUid(powerSupplies, uid);
    }

    /** The magazine, interface card, fan, power supply or disk of this cage with that UID, else null. */
    public TPDBaseObject findComponent(String uid) {
        for (TPDBaseObject component : components(true)) {
            if (component.getUID() != null && component.getUID().equals(uid)) {
                return component;
            }
        }
        return null;
    }

    /** A new list with one "<name>: <state>" text per component that is degraded or failed. */
    public List<String> getComponentsStatesDescr() {
        List<String> descr = new ArrayList<String>();
        for (TPDBaseObject component : components(false)) {
            TPDOverallState state = component.getOverallState();
            if (state == TPDOverallState.DEGRADED || state == TPDOverallState.FAILED) {
                descr.add(component.getName() + ": " + state.toLocalizedString());
            }
        }
        return descr;
    }

    private List<TPDBaseObject> components(boolean withDisks) {
        List<TPDBaseObject> components = new ArrayList<TPDBaseObject>();
        components.addAll(magazines);
        components.addAll(interfaceCards);
        components.addAll(coolingFans);
        components.addAll(powerSupplies);
        if (withDisks) {
            components.addAll(getDisks());
        }
        return components;
    }

    private static <T extends TPDBaseObject> T byUid(List<T> objects, String uid) {
        for (T object : objects) {
            if (Objects.equals(object.getUID(), uid)) {
                return object;
            }
        }
        return null;
    }
}
