/*
 * Exposes the manufacturer, model, part number and serial number of a wrapped device object
 * through the BaseManufV1 view. Each value is read fresh on every call by casting the inherited
 * apiObject to TPDMfgObject. Subclasses add more fields read from that same wrapped object.
 */
package com.hp.tpd.system.web.v1.wrappers.mfg;

import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.web.v1.model.mfg.BaseManufV1;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDMfgObject;

public abstract class BaseManufWrapperV1 extends DeviceGetWrapper implements
		BaseManufV1 {

	public BaseManufWrapperV1 () {

		super();
	}

	protected BaseManufWrapperV1 ( TPDBaseObject actual ) {

		super(actual);
	}

	@Override
	public String getManufacturer () {

		// Every getter here casts apiObject, so a wrapped object that is not a TPDMfgObject makes
		// these getters throw ClassCastException.
		return ((TPDMfgObject) super.apiObject).getManufacturer();
	}

	@Override
	public String getModel () {

		return ((TPDMfgObject) super.apiObject).getModel();
	}

	@Override
	public String getPartNumber () {

		return ((TPDMfgObject) super.apiObject).getPartNumber();
	}

	@Override
	public String getSerialNumber () {

		return ((TPDMfgObject) super.apiObject).getSerialNumber();
	}

}
