/*
 * Builds the dialog data for the FC port settings that depend on a chosen connection mode. The
 * constructor matches the mode string to an allowed mode value and picks FC or FCoE operation
 * definitions from the port type. It then fills each setting's allowed-value list and, for three
 * settings, an is-allowed flag. Both helpers query with the array UID, the mode operation and the
 * matched value, so they rely on those two steps having run first.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.base.XlatListEntry;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.v1.model.ports.FCPortConfigDependFieldsDialogDataViewV1;
import com.tpd.inform.api.definition.operation.base.TPDOperationDef;
import com.tpd.inform.api.definition.operation.port.TPDControlPortFCDef;
import com.tpd.inform.api.definition.operation.port.TPDControlPortFCoEDef;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.op.TPDOpXlatType;
import com.tpd.inform.data.opdef.TPDParamXlatList;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;

import java.util.ArrayList;
import java.util.List;

public class FCPortConfigDependFieldsDialogDataViewWrapperV1 extends DeviceGetWrapper implements
        FCPortConfigDependFieldsDialogDataViewV1 {

    private TPDStorageArray array = null;
    private TPDPort port = null;
    private String connMode = null;
    /**
     * The allowed mode value matched by text. It stays null if no value matches and is then passed
     * as null to every allowed-value and is-allowed query.
     */
    private Object connModeObj = null;
    private XlatGet connectionMode = null;
    /**
     * The mode operation for the port's family, FC or FCoE; the helpers cast it to the same family
     * as the operation they query.
     */
    private TPDOperationDef connModeType;
    private List<XlatListEntry> connectionTypeList = null;
    /**
     * The three is-allowed flags start true, but the constructor always overwrites them.
     */
    private boolean isUniqueNodeAllowed = true;
    private List<XlatListEntry> uniqueNodeWwnList = null;
    private List<XlatListEntry> configuredRateList = null;
    private boolean isVcnAllowed = true;
    private List<XlatListEntry> vcnList = null;
    private boolean isInterruptCoalesceAllowed = true;
    private List<XlatListEntry> interruptCoalesceList = null;
    private boolean isFC = true;

    public FCPortConfigDependFieldsDialogDataViewWrapperV1(TPDStorageArray array, TPDPort port, String connectionMode) {
        super(port);

        this.array = array;
        this.connMode = connectionMode;
        this.port = port;

        TPDParamXlatList allowedValues =
                (TPDParamXlatList) TPDControlPortFCDef.CFG_CONN_MODE.getAllowedValues(this.array.getArrayUID());

        // Compares the translated text of each allowed value with the given mode string, so a
        // given "RCFC" selects the value whose text is "RCFC". The first match wins; with no
        // match, both mode fields stay null.
        for (TPDOpXlatType value : allowedValues.getValues()) {
            if (WrapperUtil.makeXlat(value).getText().equals(connectionMode)) {
                this.connModeObj = value;
                this.connectionMode = WrapperUtil.makeXlat(value);
                break;
            }
        }// ends for loop

        // The mode is tested by its string, not by the matched value, so the RCFC rules below
        // apply even if no allowed value matched.
        boolean isRCFC = connectionMode.equals("RCFC") ? true : false;

        // Set for FC / FCoE
        TPDOperationDef op_CONN_TYPE;
        TPDOperationDef op_SPEED;
        TPDOperationDef op_VCN_CUPPORT;
        TPDOperationDef op_INT_COALESCE;
        TPDOperationDef op_CFG_UNIQUE_NWWN;

        // FC and RCFC ports use the FC definitions; any other port type uses the FCoE ones.
        if ((this.port.getType() == TPDPortType.FC) || (this.port.getType() == TPDPortType.RCFC)) {

            this.isFC = true;

            this.connModeType = TPDControlPortFCDef.CFG_CONN_MODE;
            op_CONN_TYPE = TPDControlPortFCDef.CFG_CONN_TYPE;
            op_SPEED = TPDControlPortFCDef.SPEED;
            op_VCN_CUPPORT = TPDControlPortFCDef.VCN_CUPPORT;
            op_INT_COALESCE = TPDControlPortFCDef.INT_COALESCE;
            op_CFG_UNIQUE_NWWN = TPDControlPortFCDef.CFG_UNIQUE_NWWN;
        } else {

            this.isFC = false;

            this.connModeType = TPDControlPortFCoEDef.CFG_CONN_MODE;
            op_CONN_TYPE = TPDControlPortFCoEDef.CFG_CONN_TYPE;
            op_SPEED = TPDControlPortFCoEDef.SPEED;
            op_VCN_CUPPORT = TPDControlPortFCoEDef.VCN_CUPPORT;
            op_INT_COALESCE = TPDControlPortFCoEDef.INT_COALESCE;
            op_CFG_UNIQUE_NWWN = TPDControlPortFCoEDef.CFG_UNIQUE_NWWN;
        }

        // Each list is created empty before it is filled, so a getter returns an empty list, not
        // null, when no values are allowed.
        this.connectionTypeList = new ArrayList<XlatListEntry>();
        getAllowedValues(op_CONN_TYPE, this.connectionTypeList);

        this.uniqueNodeWwnList = new ArrayList<XlatListEntry>();
        getAllowedValues(op_CFG_UNIQUE_NWWN, this.uniqueNodeWwnList);
        // Only the unique node WWN flag has no RCFC override; it comes straight from the
        // definition.
        this.isUniqueNodeAllowed = getIsAllowed(op_CFG_UNIQUE_NWWN);

        this.configuredRateList = new ArrayList<XlatListEntry>();
        getAllowedValues(op_SPEED, this.configuredRateList);

        this.vcnList = new ArrayList<XlatListEntry>();
        // The VCN values are listed even in RCFC mode, where the VCN flag is forced to false.
        getAllowedValues(op_VCN_CUPPORT, this.vcnList);
        // VCN is never allowed in RCFC mode
        this.isVcnAllowed = isRCFC ? false : getIsAllowed(op_VCN_CUPPORT);

        this.interruptCoalesceList = new ArrayList<XlatListEntry>();
        // Interrupt coalescing values are likewise still listed when RCFC forces the flag to
        // false; getIsAllowed is not called in that case.
        getAllowedValues(op_INT_COALESCE, this.interruptCoalesceList);
        // Interrupt coalescing is never allowed in RCFC mode
        this.isInterruptCoalesceAllowed = isRCFC ? false : getIsAllowed(op_INT_COALESCE);
    }

    /**
     * Asks the operation's own definition family whether the setting is allowed under the matched
     * mode; an operation of neither family gives false.
     */
    private boolean getIsAllowed(TPDOperationDef op) {
        boolean rtnVal = false;

        if (op instanceof TPDControlPortFCDef) {
            rtnVal =
                    ((TPDControlPortFCDef) op).isAllowed(this.array.getArrayUID(),
                            (TPDControlPortFCDef) this.connModeType, this.connModeObj);
        } else if (op instanceof TPDControlPortFCoEDef) {
            rtnVal =
                    ((TPDControlPortFCoEDef) op).isAllowed(this.array.getArrayUID(),
                            (TPDControlPortFCoEDef) this.connModeType, this.connModeObj);
        }
        return rtnVal;
    }

    /**
     * Appends one entry per allowed value to the caller's list, each carrying the translated value
     * and its default flag. The list is filled in place and nothing is returned.
     */
    private void getAllowedValues(TPDOperationDef op, List<XlatListEntry> valList) {
        TPDParamXlatList allowedValues = null;

        if (op instanceof TPDControlPortFCDef) {
            allowedValues =
                    (TPDParamXlatList) ((TPDControlPortFCDef) op).getAllowedValues(this.array.getArrayUID(),
                            (TPDControlPortFCDef) this.connModeType, this.connModeObj);
        } else if (op instanceof TPDControlPortFCoEDef) {
            allowedValues =
                    (TPDParamXlatList) ((TPDControlPortFCoEDef) op).getAllowedValues(this.array.getArrayUID(),
                            (TPDControlPortFCoEDef) this.connModeType, this.connModeObj);
        }

        // A null result, or an operation of neither family, leaves the list unchanged.
        if (allowedValues != null) {
            for (TPDOpXlatType value : allowedValues.getValues()) {
                XlatListEntry entry = new XlatListEntry(WrapperUtil.makeXlat(value), value.isDefault());
                valList.add(entry);
            }
        }
    }

    @Override
    public XlatGet getConnectionMode() {
        return connectionMode;
    }

    @Override
    public List<XlatListEntry> getConnectionTypeVals() {
        return connectionTypeList;
    }

    @Override
    public boolean getIsUniqueNodeWWNAllowed() {
        return isUniqueNodeAllowed;
    }

    @Override
    public List<XlatListEntry> getUniqueNodeWwnVals() {
        return uniqueNodeWwnList;
    }

    @Override
    public List<XlatListEntry> getConfiguredRateVals() {
        return configuredRateList;
    }

    @Override
    public boolean getIsVcnAllowed() {
        return isVcnAllowed;
    }

    @Override
    public List<XlatListEntry> getVcnVals() {
        return vcnList;
    }

    @Override
    public boolean getIsInterruptCoalesceAllowed() {
        return isInterruptCoalesceAllowed;
    }

    @Override
    public List<XlatListEntry> getInterruptCoalesceVals() {
        return interruptCoalesceList;
    }

}
