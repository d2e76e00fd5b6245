// Stand-in for the storage-array SDK (not available here): charge state of a node battery.
package com.tpd.inform.data.env;

public enum TPDBatteryChargeState {
    FULL
}
