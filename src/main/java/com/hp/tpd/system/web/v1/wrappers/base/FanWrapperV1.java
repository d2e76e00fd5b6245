/*
 * Exposes a fan's speed to the V1 model as a translated value and takes its locate and
 * safe-to-remove behavior from the locatable device wrapper it extends.
 */
package com.hp.tpd.system.web.v1.wrappers.base;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.web.v1.model.base.FanV1;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.env.TPDFan;

public class FanWrapperV1 extends LocatableDeviceGetWrapper implements FanV1 {

	public FanWrapperV1() {
	}

	public FanWrapperV1(TPDFan actual) {
		super(actual);
	}

	@Override
	public XlatGet getSpeed() {
		TPDXlatType speed = ((TPDFan) apiObject).getSpeed();
		return WrapperUtil.makeXlat(speed);
	}

}
