// Stand-in for the reports service (not available here): the request, inside an edit of the system, to grow its report store.
package com.hp.tpd.performancereports.uiview.web.v1.wrappers.report.growsr;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/** Read from the request body; the reports stand-in keeps no store, so no field of it is read. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GrowSRDataViewWrapperV1 {
}
