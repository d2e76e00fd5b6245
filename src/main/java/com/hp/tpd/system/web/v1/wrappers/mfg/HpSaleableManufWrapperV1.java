/*
 * Extends the HP manufacturing view with the saleable serial and part numbers, each read on every
 * call from the inherited apiObject cast to TPDHpSaleableMfgObject. The node and node power supply
 * wrappers build on this class.
 */
package com.hp.tpd.system.web.v1.wrappers.mfg;

import com.hp.tpd.system.web.v1.model.mfg.HpSaleableManufV1;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDHpSaleableMfgObject;

public abstract class HpSaleableManufWrapperV1 extends HpManufWrapperV1
		implements HpSaleableManufV1 {

	public HpSaleableManufWrapperV1 () {

		super();
	}

	protected HpSaleableManufWrapperV1 ( TPDBaseObject actual ) {

		super(actual);
	}

	@Override
	public String getSaleableSerialNumber () {

		return ((TPDHpSaleableMfgObject) super.apiObject)
				.getSaleableSerialNumber();
	}

	@Override
	public String getSaleablePartNumber () {

		return ((TPDHpSaleableMfgObject) super.apiObject)
				.getSaleablePartNumber();
	}

}
