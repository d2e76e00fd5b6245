/*
 * Supplies drive-enclosure objects of a storage array to the generic GetApiObjects machinery and
 * builds a view for each one. Each view gets one capacity summary per available device type, with
 * total, free and allocated converted from the base iB values to the requested capacity unit and
 * rounded to the user's decimal preference. The allocated percentage is derived from those
 * converted and rounded figures and then rounded to a separate percentage preference.
 */
package com.hp.tpd.system.uiview.logic.tpd;

import com.hp.tpd.foundation.util.GetApiObjects;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.preferences.UserPreferences;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.share.web.wrappers.util.PreferencesUtil;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageCapacitySummaryViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.cage.CageViewWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.cage.TPDDriveCage;

import java.math.BigDecimal;
import java.net.URI;

public class GetCageViewApiObjects extends GetApiObjects<CageViewV1, TPDDriveCage> {

    private static final Logger logger = Logger.getLogger(GetCageViewApiObjects.class);
    /**
     * Kept here as the target unit for every conversion in getUserPreferenceValue; the same value
     * is also handed to the superclass.
     */
    private CapacityUnit capacityUnit;

    public GetCageViewApiObjects(CapacityUnit capacityUnit) {
        super("driveenclosure", capacityUnit);
        this.capacityUnit = capacityUnit;
    }

    @Override
    protected Iterable<TPDDriveCage> getApiObjects(TPDStorageArray system, URI baseUri, String sessionToken) throws BaseException {
        if (system == null) {
            return null;
        }
        return system.getCages();

    }

    @Override
    protected TPDDriveCage getApiObject(TPDStorageArray system, String uid, URI baseUri) throws BaseException {
        if (system != null && uid != null && system.getCages() != null) {
            for (TPDDriveCage cage : system.getCages()) {
                if (uid.equals(cage.getUID())) {
                    return cage;
                }
            }
        }
        // not found
        return null;
    }

    @Override
    protected CageViewV1 newWrapper(TPDDriveCage apiObject, TPDStorageArray system, URI baseUri) {
        CageViewWrapperV1 cageViewV1 = new CageViewWrapperV1(apiObject, system);

        if (apiObject.getAvailDevTypes() != null) {
            for (TPDDevType type : apiObject.getAvailDevTypes()) {
                CageCapacitySummaryViewV1 summary = new CageCapacitySummaryViewV1();
                summary.setType(type); // e.g. SAS

                summary.setTotal(getUserPreferenceValue(cageViewV1.getTotal(type)));
                summary.setFree(getUserPreferenceValue(cageViewV1.getFree(type)));
                summary.setAllocated(getUserPreferenceValue(cageViewV1.getAllocated(type)));
                // Computed from the already converted and rounded total and allocated, so the
                // percentage reflects display rounding as well.
                summary.setAllocatedPercentage(getAllocatedPercentage(summary.getTotal(), summary.getAllocated()));

                cageViewV1.addCapacitySummaryData(summary);
            }
        }
        return cageViewV1;
    }

    /**
     * A zero total gives 0 instead of dividing by zero. Example: total 2.0 and allocated 0.5 give
     * 25.0, then rounded to the percentage decimal preference.
     */
    private float getAllocatedPercentage(float total, float allocated) {
        float result = 0;
        if (total != 0) {
            result = (allocated / total) * 100;
        }
        return SystemUtils.roundOff(result, getUserPreferenceDecimalsForPercentage());
    }

    private float getUserPreferenceValue(float input) {
        // Converts from the base iB unit to the configured unit with the capacity decimal
        // preference applied, then narrows the BigDecimal to float.
        BigDecimal bigDecimal = PreferencesUtil.formatUnitsAndDecimalPlaces(input, CapacityUnit.iB, capacityUnit, getUserPreferenceDecimals());
        return bigDecimal.floatValue();
    }

    private int getUserPreferenceDecimals() {
        // Read on every call and defaults to "0" decimals; a stored value that is not an integer
        // makes parseInt throw NumberFormatException.
        int decimalPlaces = Integer.parseInt(UserPreferences.getPreferenceValue("dataformat-capacitydisplay-system-decimals", "0"));
        return decimalPlaces;
    }

    private int getUserPreferenceDecimalsForPercentage() {
        // Separate preference from the capacity decimals, so percentages and capacities can be
        // rounded differently.
        int decimalPlaces = Integer.parseInt(UserPreferences.getPreferenceValue("dataformat-capacitypercent-system-decimals", "0"));
        return decimalPlaces;
    }
}
