/*
 * Adds HP-specific manufacturing fields on top of the base manufacturing getters. Each one reads
 * the inherited apiObject cast to TPDHpMfgObject, so the wrapped object must be of that type for
 * these getters to work.
 */
package com.hp.tpd.system.web.v1.wrappers.mfg;

import com.hp.tpd.system.web.v1.model.mfg.HpManufV1;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDHpMfgObject;

public abstract class HpManufWrapperV1 extends BaseManufWrapperV1 implements
		HpManufV1 {

	public HpManufWrapperV1 () {

		super();
	}

	protected HpManufWrapperV1 ( TPDBaseObject actual ) {

		super(actual);
	}

	@Override
	public String getSparePartNumber () {

		return ((TPDHpMfgObject) super.apiObject).getSparePartNumber();
	}

	@Override
	public String getHpModel () {

		// The exposed name and the source getter differ here: getHpModel reads getHpModelName.
		// Likewise, getChecksum reads getCheckSum.
		return ((TPDHpMfgObject) super.apiObject).getHpModelName();
	}

	@Override
	public String getAssemblyRevision () {

		return ((TPDHpMfgObject) super.apiObject).getAssemblyRevision();
	}

	@Override
	public String getChecksum () {

		return ((TPDHpMfgObject) super.apiObject).getCheckSum();
	}

}
