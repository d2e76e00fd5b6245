/*
 * Model read by the cage overview page: identity, form factor, counts of cards, SFPs, magazines,
 * fans, disks and power supplies, alerts, state descriptions and connectivity, with separate A and
 * B values for each loop.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.model.base.StateDescription;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Cage overview page model interface.
 */
public interface CageOverviewViewV1 extends DeviceGet {

	@JsonProperty("systemSerialNumber")
	String getSystemSerialNumber();

	@JsonProperty("cageName")
	String getCageName();

	/**
	 * A primitive long, so the cage id is never null and defaults to 0 in an implementation that
	 * does not set it.
	 */
	@JsonProperty("cageID")
	long getCageID();

	@JsonProperty("serialNumber")
	String getSerialNumber();

	@JsonProperty("cageWWN")
	String getCageWWN();

	@JsonProperty("formFactor")
	String getFormFactor();

	@JsonProperty("splitLoop")
	String getSplitLoop();

	@JsonProperty("numberOfInterfaceCards")
	int getNumberOfInterfaceCards();

	@JsonProperty("numberOfSFPs")
	int getNumberOfSFPs();

	@JsonProperty("numberOfMagazines")
	int getNumberOfMagazines();

	@JsonProperty("numberOfCoolingFans")
	int getNumberOfCoolingFans();

	/**
	 * Free bays and the component counts are primitive ints, so they appear as 0 rather than null
	 * when unset.
	 */
	@JsonProperty("freeDriveBays")
	int getFreeDriveBays();

	@JsonProperty("numberOfPhysicalDisks")
	int getNumberOfPhysicalDisks();

	@JsonProperty("numberOfPowerSupplies")
	int getNumberOfPowerSupplies();

	@JsonProperty("location")
	String getLocation();

	/**
	 * Maps an alert key to a count of new alerts.
	 */
	@JsonProperty("newAlerts")
	Map<String, Integer> getNewAlerts();

	@JsonProperty("stateDescription")
	List<StateDescription> getStateDescription();

	/**
	 * Each list holds the overview port rows on one loop, and each row carries its chain position
	 * and disk counts.
	 */
	@JsonProperty("loopAConnectivity")
	List<CageOverviewPortV1> getLoopAConnectivity();

	@JsonProperty("loopBConnectivity")
	List<CageOverviewPortV1> getLoopBConnectivity();

	@JsonProperty("revisionA")
	String getRevisionA();

	@JsonProperty("revisionB")
	String getRevisionB();

	/**
	 * Positions are shorts, one for loop A and one for loop B, next to the A and B revisions.
	 */
	@JsonProperty("positionA")
	short getPositionA();

	@JsonProperty("positionB")
	short getPositionB();

	/**
	 * The Java name says "DaisyChained", but the JSON key is "daisyChainText", so clients must use
	 * the key.
	 */
	@JsonProperty("daisyChainText")
	String getDaisyChainedText();
}
