package com.hp.tpd.system.uiview.v1.model.physicaldisk;

import com.hp.tpd.share.search.IndexFieldForSearch;
import com.hp.tpd.share.summary.FooterPositiveValueSummarizer;
import com.hp.tpd.share.summary.FooterSummarize;
import com.hp.tpd.share.summary.FooterTotalSummarizer;
import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.system.web.v1.model.disk.PhysicalDiskV1;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Disk row view; the footer totals capacities and uses the positive-value summarizer for the error
 * counters.
 */
public interface PhysicalDiskViewV1 extends PhysicalDiskV1 {

	@JsonProperty("cageID")
	public Long getCageID();

	@JsonProperty("position")
	public String getPosition();

	@JsonProperty("diskId")
	public Long getDiskId();

	@JsonProperty("deviceType")
	public String getDeviceType();

	@JsonProperty("deviceProtocol")
	public String getDeviceProtocol();

	@JsonProperty("deviceRpm")
	public String getDeviceRpm();

	/**
	 * Boxed Integer, so the speed may be absent.
	 */
	@JsonProperty("deviceSpeed")
	public Integer getDeviceSpeed();

	// the JSON property for DeviceTypeAndRpm
	@JsonProperty("deviceTypeAndRpm")
	public String getDeviceTypeAndRpm();

	@JsonProperty("displayName")
	public String getDisplayName();

	// SLC Life Remaining
	@JsonProperty("slc_life_remaining")
	public String getSlcLifeRemaining();

	// allocated capacity, is a float
	@JsonProperty("allocatedCapacity")
	@FooterSummarize(using=FooterTotalSummarizer.class)
	public float getAllocatedCapacity();

	// total capacity, is a float
	@JsonProperty("totalCapacity")
	@FooterSummarize(using=FooterTotalSummarizer.class)
	public float getTotalCapacity();

	// free capacity, is a float
	@JsonProperty("freeCapacity")
	@FooterSummarize(using=FooterTotalSummarizer.class)
	public float getFreeCapacity();

	// free capacity raw as a Long
	@JsonProperty("freeCapacityRaw")
	public long getFreeCapacityRaw();

	// free % is a Percentage
	@JsonProperty("freeCapacityPercent")
	public Integer getFreeCapacityPercent();

	// allocated % is a Percentage
	@JsonProperty("allocatedPercentage")
	public float getAllocatedPercentage();

	/**
	 * Primitive float next to the boxed Integer "freeCapacityPercent"; the two are separate
	 * properties.
	 */
	@JsonProperty("freePercentage")
	public float getFreePercentage();

	@JsonProperty("cageLocation")
	public String getCageLocation();

	@JsonProperty("cageUID")
	public String getCageUID();

	@JsonProperty("temperature")
	public String getTemperature();

	// Node and Port - text
	@JsonProperty("portA")
	public String getPortA();

	/**
	 * UIDs go with the text fields "portA" and "portB".
	 */
	@JsonProperty("portAUID")
	public String getPortAUID();

	// Node and Port - text
	@JsonProperty("portB")
	public String getPortB();

	@JsonProperty("portBUID")
	public String getPortBUID();

	// Correctable Errors
	@JsonProperty("correctableReadErrors")
	@FooterSummarize(using=FooterPositiveValueSummarizer.class)
	public long getCorrectableReadErrors();

	// Correctable Errors
	@JsonProperty("correctableWriteErrors")
	@FooterSummarize(using=FooterPositiveValueSummarizer.class)
	public long getCorrectableWriteErrors();

	// UnCorrectable Errors
	@JsonProperty("uncorrectableReadErrors")
	@FooterSummarize(using=FooterPositiveValueSummarizer.class)
	public long getUncorrectableReadErrors();

	// UnCorrectable Errors
	@JsonProperty("uncorrectableWriteErrors")
	@FooterSummarize(using=FooterPositiveValueSummarizer.class)
	public long getUncorrectableWriteErrors();

	/**
	 * Marked for the search index, as are "model" and "manufacturer".
	 */
	@JsonProperty("serialNumber")
	@IndexFieldForSearch
	public String getSerialNumber();

	// SystemSerialNumber - text
	@JsonProperty("systemSerialNumber")
	public String getSystemSerialNumber();

	@JsonProperty("model")
	@IndexFieldForSearch
	public String getModel();

	// Drive Manufacturer - text
	@JsonProperty("manufacturer")
	@IndexFieldForSearch
	public String getManufacturer();

	@JsonProperty("mediaType")
	public String getMediaType();

	// Volume - capacity, is a float
	@JsonProperty("volumesCapacity")
	public float getVolumesCapacity();

	// Volume - capacity raw as a Long
	@JsonProperty("volumesCapacityRaw")
	public long getVolumesCapacityRaw();

	// Volume - capacity % is a Percentage Integer
	@JsonProperty("volumesCapacityPercent")
	public Integer getVolumesCapacityPercent();

	// Spares - capacity, is a float
	@JsonProperty("sparesCapacity")
	public float getSparesCapacity();

	// Spares - capacity raw as a Long
	@JsonProperty("sparesCapacityRaw")
	public long getSparesCapacityRaw();

	// Spares - capacity % is a Percentage Integer
	@JsonProperty("sparesCapacityPercent")
	public Integer getSparesCapacityPercent();

	// Failed - capacity, is a float
	@JsonProperty("failedCapacity")
	public float getFailedCapacity();

	// Failed - capacity raw as a Long
	@JsonProperty("failedCapacityRaw")
	public long getFailedCapacityRaw();

	// Failed - capacity % is a Percentage Integer
	@JsonProperty("failedCapacityPercent")
	public Integer getFailedCapacityPercent();

	// Unavailable - capacity raw as a Long
	@JsonProperty("unavailableCapacityRaw")
	public long getUnavailableCapacityRaw();

	// Unavailable - capacity % is a Percentage Integer
	@JsonProperty("unavailableCapacityPercent")
	public Integer getUnavailableCapacityPercent();

	/**
	 * Structured states; "stateDescriptionString" is the text form, sent as its own property.
	 */
	@JsonProperty("stateDescription")
	// see StateDescription class
	public List<StateDescription> getStateDescription();

	@JsonProperty("stateDescriptionString")
	// no setter for Description String!
	public String getStateDescriptionString();

	/**
	 * SED state of the disk, as the "SEDState" JSON property.
	 */

	@JsonProperty("SEDState")
	public String getSEDState();

	/**
	 * Setter for the "SEDState" JSON property, so it works in auto-marshalling.
	 */
	@JsonProperty("SEDState")
	public void setSEDState(String sedState);

	/**
	 * Boxed Boolean, so it may be null when unknown.
	 */
	@JsonProperty("afcCapable")
	public Boolean getAfcCapable();

	/**
	 * Counts of new alerts keyed by string.
	 */
	@JsonProperty("newAlerts")
	public Map<String, Integer> getNewAlerts();

	/**
	 * Text form; "manufacturerCapacitySize" carries the numeric size.
	 */
	@JsonProperty("manufacturerCapacity")
	public String getMfgCapacity();

	/**
	 * Manufacturer capacity size of the disk.
	 */
	@JsonProperty("manufacturerCapacitySize")
	public float getMfgCapacitySize();

}
