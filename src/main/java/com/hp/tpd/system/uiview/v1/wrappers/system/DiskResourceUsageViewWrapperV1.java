/*
 * Extends the node resource usage view with drive details: a disk count with a localized count
 * message, a drive size and a device type. Only the five-argument constructor fills these values.
 * The other constructors leave the count at -1, the size at 0.0 and the type null.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.v1.model.system.DiskResourceUsageViewV1;
import com.hp.tpd.system.uiview.v1.model.system.LocalizedDeviceType;
import com.hp.tpd.system.uiview.v1.wrappers.node.ResourceUsageViewWrapperV1;
import com.tpd.inform.data.stats.TPDResourceUsage;

public class DiskResourceUsageViewWrapperV1 extends ResourceUsageViewWrapperV1 implements
		DiskResourceUsageViewV1 {
	
	/**
	 * -1 stays in place whenever a constructor other than the five-argument one is used.
	 */
	private int diskCount = -1;
	private LocalizedDeviceType type;
	private double driveSize;	

	public DiskResourceUsageViewWrapperV1(TPDResourceUsage actual, LocalizedDeviceType type, CapacityUnit mibUnit, int diskCount, double driveSize) {
		// The superclass also receives the type and capacity unit. This class keeps its own copy
		// of the type so getType can return it as a LocalizedDeviceType.
		super(actual, type, mibUnit);
		this.type = type;
		this.diskCount = diskCount;
		this.driveSize = driveSize;
	}

	public DiskResourceUsageViewWrapperV1() {		
	}

	public DiskResourceUsageViewWrapperV1(TPDResourceUsage actual, LocalizableEnum type) {
	  // The capacity unit is passed as null. The local type stays unset, so getType returns null
	  // for objects built this way.
	  super(actual, type, null);
	}

	@Override
	public int getDiskCount() {
		return this.diskCount;
	}

	
	  public String getDiskCountMessage() {
		  // The count is passed as the message argument for key "System.0022", with "drives" as
		  // the fallback text. An unset count shows as -1.
		  return ViewUtils.localizedString("System.0022","drives",new Object[]{Integer.valueOf(getDiskCount())});
	    	  
	    	   
	    }
	
	@Override
	public double getDriveSize() {
		return this.driveSize;
	}
	
	@Override
	public LocalizedDeviceType getType() {
		return this.type;
	}

}
