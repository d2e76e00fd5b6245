// Stand-in for the storage-array SDK (not available here): base of node and drive cage power supplies.
package com.tpd.inform.data.env;

import com.tpd.inform.data.base.TPDHpSaleableMfgObject;

public class TPDPowerSupply extends TPDHpSaleableMfgObject {
}
