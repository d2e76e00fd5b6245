/*
 * JSON view of one battery log entry, with each value exposed under a fixed property name.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import com.hp.tpd.share.dates.LocalizedCalendar;

import org.codehaus.jackson.annotate.JsonProperty;

public interface BatteryLogViewV1 {
		
		@JsonProperty("logID")
		public long getLogID();
		
		@JsonProperty("result")
		public String getResult();
		
		@JsonProperty("duration")
		public int getDuration();
		
		@JsonProperty("startDate")
		public LocalizedCalendar getStartDate();
	}
