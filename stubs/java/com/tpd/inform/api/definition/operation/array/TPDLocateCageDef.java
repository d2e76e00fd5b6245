// Stand-in for the storage-array SDK (not available here): parameters of the cage locate operation.
package com.tpd.inform.api.definition.operation.array;

import com.tpd.inform.api.definition.operation.base.TPDOperationDef;
import com.tpd.inform.data.cage.TPDCageType;
import com.tpd.inform.data.opdef.TPDParamRange;

public class TPDLocateCageDef extends TPDOperationDef {

    /** How long (seconds) a locate light blinks: 1 second to 1 hour, 60 seconds by default. */
    public static final TPDLocateCageDef TIMER = new TPDLocateCageDef(new TPDParamRange(1, 3600, 60));
    /** A single interface card port: only SAS cages have a light per port. */
    public static final TPDLocateCageDef PORT = new TPDLocateCageDef(null);

    private TPDLocateCageDef(Object values) {
        super(values);
    }

    /** The parameter can be given for a cage of this type. */
    public boolean isAllowed(String arrayUID, TPDCageType cageType) {
        return isAllowed(arrayUID) && (this != PORT || TPDCageType.isDCSCageType(cageType));
    }
}
