/*
 * Flattens the battery logs of one controller node into a single list of view objects for the
 * battery log popup. getBatteryLog walks each battery in turn and wraps each of its log entries.
 */
package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.system.uiview.v1.model.controllernode.BatteryLogViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.NodeBatteryLogViewV1;
import com.tpd.inform.data.env.TPDBattery;
import com.tpd.inform.data.env.TPDBatteryLog;
import com.tpd.inform.data.node.TPDControllerNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class for TPDControllerNode Battery log (Used in system battery log
 * popup)
 * 
 * 
 */
public class NodeBatteryLogViewWrapperV1 implements NodeBatteryLogViewV1
{

    TPDControllerNode node;

    public NodeBatteryLogViewWrapperV1(TPDControllerNode node) {
        this.node = node;
    }

    @Override
    public List<BatteryLogViewV1> getBatteryLog() {
        // Entries come out grouped by battery, in the order the node lists them. A node with no
        // batteries, or batteries with no logs, yields an empty list, and a new list is built on
        // each call.
        List<TPDBattery> batteries = node.getBatteries();
        List<BatteryLogViewV1> log = new ArrayList<BatteryLogViewV1>();
        for (TPDBattery aBattery : batteries) {
            for (TPDBatteryLog batteryLog : aBattery.getLogs()) {
                log.add(new BatteryLogViewWrapperV1(batteryLog));
            }
        }
        return log;
    }
}
