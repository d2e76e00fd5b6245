// Stand-in for the preferences service (not available here): one user preference; the stand-in stores none, so no caller reads one.
package com.hp.tpd.foundation.web.v1.wrappers;

public class PreferenceWrapperV1 {
}
