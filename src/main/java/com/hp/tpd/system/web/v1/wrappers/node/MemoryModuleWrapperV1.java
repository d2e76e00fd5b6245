/*
 * Presents a node's physical memory module by reading type, usage, slot, riser, size and identity
 * fields from the wrapped TPDPhysicalMemory. Manufacturing data, system WWN and node name are
 * inherited from NodeComponentWrapperV1. The cache type is reported as its enum name, with UNKNOWN
 * in place of a missing value, and the byte size is converted to megabytes.
 */
package com.hp.tpd.system.web.v1.wrappers.node;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.XlatGetWrapper;
import com.hp.tpd.system.web.v1.model.node.MemoryModuleV1;
import com.tpd.inform.data.node.TPDCacheType;
import com.tpd.inform.data.node.TPDPhysicalMemory;
import com.tpd.inform.util.TPDCapacityUnit;

import org.jboss.resteasy.spi.touri.URITemplate;

/**
 * The resource path segment comes from the slot ID string, not from the slot text returned by
 * getSlot.
 */
@URITemplate("{slotID}")
public class MemoryModuleWrapperV1 extends NodeComponentWrapperV1 implements
		MemoryModuleV1 {

	public MemoryModuleWrapperV1 () {

		super();
	}

	public MemoryModuleWrapperV1 ( TPDPhysicalMemory actual, String sysWWN, String nName ) {

		super(actual, sysWWN, nName);
	}

	@Override
	public XlatGet getType () {

		return new XlatGetWrapper(((TPDPhysicalMemory) super.apiObject).getType());
	}

	@Override
	public String getUsage () {

		TPDCacheType cacheType = (((TPDPhysicalMemory) super.apiObject).getCacheType());
		// A null cache type becomes "UNKNOWN", so the usage is never null.
		return ( cacheType != null ) ? cacheType.name() : TPDCacheType.UNKNOWN.name();
	}

	@Override
	public String getSlot () {

		// getSlot and getSlotID read different fields: getSlotStr for the slot text, and getSlotID
		// for the identifier used in the path.
		return ((TPDPhysicalMemory) super.apiObject).getSlotStr();
	}

	@Override
	public String getSlotID () {

		return ((TPDPhysicalMemory) super.apiObject).getSlotID();
	}

	@Override
	public String getRiser () {

		return ((TPDPhysicalMemory) super.apiObject).getRiser();
	}

	/**
	 * The data object gives bytes, converted to megabytes, e.g. 1073741824 becomes 1024.0.
	 */
	@Override
	public Double getSize () {

		// Size is in bytes; convert to megabytes
		long sizeBytes = ((TPDPhysicalMemory) super.apiObject).getSize();
		return TPDCapacityUnit.MB.valueOf(sizeBytes, TPDCapacityUnit.B);
	}

	@Override
	public String getRevision () {

		return ((TPDPhysicalMemory) super.apiObject).getRevision();
	}

	@Override
	public String getCasLatency () {

		return ((TPDPhysicalMemory) super.apiObject).getCASLatency();
	}

	@Override
	public String getJedecID () {

		return ((TPDPhysicalMemory) super.apiObject).getJedecID();
	}

}
