package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.view.menu.LocalizableEnumHelper;
import com.hp.tpd.share.web.wrappers.base.EnumInterface;

public enum LocalizedPortState implements EnumInterface, LocalizableEnum {

	/**
	 * The numeric values are matched by getState(long); UNKNOWN is 0 and also serves as the
	 * fallback.
	 */
	UNKNOWN(0, "Unknown"), READY(1, "Ready"), LOGIN_WAIT(2, "Login Wait"), LOSS_SYNC(3, "Loss Sync"), OFFLINE(4,
			"Offline"), ERROR(5, "Error");

	private int value;
	private String unlocalizedString = null;

	private LocalizedPortState(int value, String unlocalizedString) {

		this.value = value;
		this.unlocalizedString = unlocalizedString;
	}

	/**
	 * returns int value of the portstate
	 * 
	 * @return int value of enum
	 */
	public int getStateValue() {

		return this.value;
	}

	
	/**
	 * get portstate with the given int. if no match return unknown
	 * 
	 * @param state
	 * @return LocalizedPortState with value.
	 */
	public static LocalizedPortState getState(long state) {

		// A linear scan over six constants; the first value that matches wins, so the values must
		// stay unique.
		for (LocalizedPortState portState : values()) {
			if (portState.getStateValue() == state) {
				return portState;
			}
		}
		// Any value that does not match, for example 7 or -1, becomes UNKNOWN instead of raising
		// an error.
		return UNKNOWN;
	}

	/**
	 * get portstate with the given unlocalized string. if no match return unknown
	 * 
	 * @param text
	 * @return LocalizedPortState with value.
	 */
	public static LocalizedPortState getState(String text) {
		// Null and empty input go straight to UNKNOWN, so the equals call below never sees them.
		if (text == null || text.isEmpty()) {
			return UNKNOWN;
		}

		for (LocalizedPortState portState : values()) {
			// The match is exact and case sensitive against the unlocalized text; "ready" does not
			// match READY, and the localized text is never matched.
			if (portState.unlocalizedString.equals(text)) {
				return portState;
			}
		}

		return UNKNOWN;
	}

	@Override
	public String getLocalizedString() {
		return LocalizableEnumHelper.getLocalizedString(this, this.unlocalizedString);
	}

}
