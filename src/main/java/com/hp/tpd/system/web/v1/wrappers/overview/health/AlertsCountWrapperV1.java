/*
 * Keeps a running count of new alerts for each severity, plus a grand total, for one or more
 * storage systems. Each call to updateForArray fetches the counts for one system from
 * AlertCommunicator and adds them onto the existing state, so calls for several systems sum up.
 * Equality and hashing use the severity map and the total.
 */
package com.hp.tpd.system.web.v1.wrappers.overview.health;

import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.notification.intercomm.AlertCommunicator;
import com.hp.tpd.notification.web.v1.model.events.EventSeverity;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.system.web.v1.model.overview.health.AlertsCountV1;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class AlertsCountWrapperV1 implements AlertsCountV1, Comparable<AlertsCountWrapperV1> {

	/**
	 * Starts at zero so the first fetched count can be added straight on; it is never reset.
	 */
	private Integer total = new Integer(0);

	/**
	 * A severity gets an entry only when a fetched count names it, so a severity with no alerts
	 * has no key rather than a zero.
	 */
	private Map<EventSeverity, Integer> newAlertStates = new HashMap<EventSeverity, Integer>();

	@Override
	public Integer getTotal() {
		return total;
	}

	@Override
	public Map<EventSeverity, Integer> getAlertCounts() {
		return newAlertStates;
	}

	public void updateForArray(URI requestBaseURI, String sessionToken, List<PreferenceWrapperV1> prefs,
			String systemWWN) throws BaseException {
		// Keys are severity texts and values are objects whose string form must parse as an
		// integer.
		HashMap<String, Object> counts = AlertCommunicator.getCountsForSystem(requestBaseURI, sessionToken,
				systemWWN, null, null, true);
		for (String text : counts.keySet()) {
			EventSeverity severity = EventSeverity.getSeverity(text);
			// A value whose text is not an integer makes parseInt throw, and the loop stops with
			// only part of the counts added.
			Integer newCount = Integer.parseInt(counts.get(text).toString());
			// For example, counts of 2 and 3 under two severities raise the total by 5.
			total += newCount;
			// If two texts map to the same severity, their counts are summed in one entry.
			Integer severityCount = this.newAlertStates.get(severity);
			if (severityCount == null) {
				severityCount = newCount;
			} else {
				severityCount += newCount;
			}
			this.newAlertStates.put(severity, severityCount);
		}
	}

	@Override
	public int compareTo(AlertsCountWrapperV1 o) {
		if (this.equals(o))
			return 0;
		return new Integer(this.hashCode()).compareTo(o.hashCode());
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (obj.getClass() != getClass()) {
			return false;
		}
		final AlertsCountWrapperV1 rhs = (AlertsCountWrapperV1) obj;
		return new EqualsBuilder().append(this.newAlertStates, rhs.newAlertStates).append(this.total, rhs.total)
				.isEquals();
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.newAlertStates, this.total);
	}

}
