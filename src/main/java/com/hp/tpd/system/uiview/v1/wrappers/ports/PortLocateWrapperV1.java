/*
 * Carries the duration for a port locate request; the duration reads -1 until setDuration is
 * called.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.system.uiview.v1.model.ports.PortLocateV1;

public class PortLocateWrapperV1 implements PortLocateV1 {

	int duration = -1;
	
	@Override
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public int getDuration() {
		return this.duration;
	}
}
