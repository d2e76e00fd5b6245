/*
 * Exposes a physical disk's capacity, chunk, firmware and temperature readings to the V1 model,
 * reading each from the wrapped TPDSystemDisk, and inherits locate support from the locatable
 * device wrapper. The one-argument constructor is the only one, so every instance goes through
 * that wrapper's data-store lookup of the owning array. Jackson property names are fixed by
 * annotations, and the URI template places each disk under its UID.
 */
package com.hp.tpd.system.web.v1.wrappers.disk;

import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.web.v1.model.disk.PhysicalDiskV1;
import com.hp.tpd.system.web.v1.wrappers.base.LocatableDeviceGetWrapper;
import com.tpd.inform.data.array.TPDSystemDisk;

import org.codehaus.jackson.annotate.JsonProperty;
import org.jboss.resteasy.spi.touri.URITemplate;

@URITemplate("{UID}")
public class PhysicalDiskWrapperV1 extends LocatableDeviceGetWrapper implements PhysicalDiskV1 {

    public PhysicalDiskWrapperV1(TPDSystemDisk apiObject) {
        super(apiObject);
    }

    @Override
    @JsonProperty("allocatedCapacity")
    public float getAllocatedCapacity() {
        return ((TPDSystemDisk) apiObject).getAllocatedCapacity();
    }

    @Override
    @JsonProperty("freeCapacity")
    public float getFreeCapacity() {
        return ((TPDSystemDisk) apiObject).getFreeCapacity();
    }

    @Override
    @JsonProperty("cageName")
    public String getCageName() {
        return ((TPDSystemDisk) apiObject).getCageName();
    }

    @Override
    @JsonProperty("chunkSize")
    public Long getChunkSize() {
        return ((TPDSystemDisk) apiObject).getChunkSize();
    }

    @Override
    @JsonProperty("consumableSize")
    public Long getConsumableSize() {
        return ((TPDSystemDisk) apiObject).getConsumableSize();
    }

    @Override
    @JsonProperty("totalChunks")
    public Integer getTotalChunks() {
        return ((TPDSystemDisk) apiObject).getTotalChunks();
    }

    @Override
    @JsonProperty("unavailableCapacity")
    public Long getUnavailableCapacity() {
        return ((TPDSystemDisk) apiObject).getUnavailableCapacity();
    }

    @Override
    @JsonProperty("wwn")
    public String getWWN() {
        // The raw WWN is formatted by WrapperUtil rather than returned as stored.
        return WrapperUtil.makeWWN(((TPDSystemDisk) apiObject).getWWN());
    }

    @Override
    @JsonProperty("type")
    public String getType() {
        return WrapperUtil.getDeviceType(((TPDSystemDisk) apiObject).getDevType());
    }

    @Override
    @JsonProperty("fwVersion")
    public String getFWVersion() {
        return ((TPDSystemDisk) apiObject).getFWVersion();
    }

    @Override
    @JsonProperty("maxTemp")
    public Short getMaxTemp() {
        return ((TPDSystemDisk) apiObject).getMaxTemp();
    }

    @Override
    @JsonProperty("minTemp")
    public Short getMinTemp() {
        return ((TPDSystemDisk) apiObject).getMinTemp();
    }

    @Override
    public String getMapName() {
        // An ID of -1 is shown as "--", so a disk with ID 5 named d5 gives "5 (d5)", and one with
        // ID -1 gives "-- (d5)".
        String slot = apiObject.getID() != -1 ? apiObject.getID() + "" : "--";
        return String.format("%s (%s)", slot, apiObject.getName());
    }

}
