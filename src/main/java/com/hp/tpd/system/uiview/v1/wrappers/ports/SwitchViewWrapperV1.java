/*
 * Exposes a TPDSwitch as a SwitchViewV1, reading every field from the wrapped object on each call.
 * hashCode and equals are built from the same six getters, so equal wrappers always produce equal
 * hash codes.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.uiview.v1.model.ports.SwitchViewV1;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.port.TPDSwitch;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SwitchViewWrapperV1 extends DeviceGetWrapper implements
		SwitchViewV1 {

	/**
	 * Constructor wrapping lower layer object
	 * 
	 * @param actual
	 *            Switch object to be wrapped
	 */
	public SwitchViewWrapperV1(TPDSwitch actual) {
		super(actual);
	}

	@Override
	public Integer getPortCount() {
		// apiObject is held by the superclass as a general type. Each getter casts it back to
		// TPDSwitch, which relies on the constructor having received one.
		return ((TPDSwitch) apiObject).getPortCount();
	}

	@Override
	public String getLogicalName() {
		return ((TPDSwitch) apiObject).getLogicalName();
	}

	@Override
	public TPDXlatType getType() {
		return ((TPDSwitch) apiObject).getType();
	}

	@Override
	public String getRelease() {
		return ((TPDSwitch) apiObject).getRelease();
	}

	@Override
	public String getModel() {
		return ((TPDSwitch) apiObject).getModel();
	}

	@Override
	public String getVendor() {
		return ((TPDSwitch) apiObject).getVendor();
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();
		// The order in which values are appended affects the resulting hash. Keep it stable, and
		// add any new field to equals as well.
		builder.append(getLogicalName());
		builder.append(getModel());
		builder.append(getPortCount());
		builder.append(getRelease());
		builder.append(getType());
		builder.append(getVendor());

		return builder.toHashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (o == this)
			return true;
		// Comparing exact classes, rather than using instanceof, means a subclass instance never
		// equals a plain SwitchViewWrapperV1.
		if (o.getClass() != getClass())
			return false;

		SwitchViewWrapperV1 other = (SwitchViewWrapperV1) o;

		EqualsBuilder builder = new EqualsBuilder();
		// Both sides are read through their getters, so the comparison reflects the wrapped
		// objects' current values.
		builder.append(getLogicalName(), other.getLogicalName());
		builder.append(getModel(), other.getModel());
		builder.append(getPortCount(), other.getPortCount());
		builder.append(getRelease(), other.getRelease());
		builder.append(getType(), other.getType());
		builder.append(getVendor(), other.getVendor());

		return builder.isEquals();

	}
}
