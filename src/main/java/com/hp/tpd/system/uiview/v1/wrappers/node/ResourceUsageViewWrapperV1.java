/*
 * Presents a resource usage record as total, free and used amounts plus ratios for the UI,
 * optionally converting byte counts into a chosen capacity unit. When no usage record is given,
 * the constructors fall back to an empty one. The label shown comes from the localizable type.
 */
package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.share.view.menu.LocalizableEnum;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.v1.model.controllernode.ResourceUsageViewV1;
import com.tpd.inform.data.stats.TPDResourceUsage;

/**
 * The resource usage wrapper for the WebUI.
 * Display values contain values from additional fields not available in API, such as
 * percent values, for display text on the UI.
 */
public class ResourceUsageViewWrapperV1 implements ResourceUsageViewV1
{
    private final TPDResourceUsage actual;
    private LocalizableEnum type;
    private CapacityUnit unit;
    private Boolean dataAvailable;

    public ResourceUsageViewWrapperV1() {
        this.actual = new TPDResourceUsage();
    }

    public ResourceUsageViewWrapperV1(TPDResourceUsage actual, LocalizableEnum type) {
        this(actual, type, null);
    }

    public ResourceUsageViewWrapperV1(TPDResourceUsage actual, LocalizableEnum type, CapacityUnit unit) {
        // A null record is replaced by an empty usage record, so the getters below always have a
        // record to read.
        this.actual = actual == null ? new TPDResourceUsage() : actual;
        this.type = type;
        this.unit = unit;
    }

    @Override
    public String getText() {
        return type.getLocalizedString();
    }

    @Override
    public double getTotal() {
        return translateCapacity(actual.getTotal());
    }

    @Override
    public double getFree() {
        return translateCapacity(actual.getFree());
    }

    @Override
    public double getUsed() {
        return translateCapacity(actual.getUsed());
    }

    @Override
    public double getPercentUsed() {
        // The result is a fraction of the raw values, not a percentage, and is 0 when the total is
        // zero or negative. For example, used 250 of total 1000 gives 0.25. No unit conversion is
        // done here because the units cancel out.
        double percent = 0;

        if (actual.getTotal() > 0) {
            double used = actual.getUsed();
            double total = actual.getTotal();

            percent = used / total;
        }

        return percent;
    }

    @Override
    public double getPercentFree() {
        double percent = 0;

        if (actual.getTotal() > 0) {
            double free = actual.getFree();
            double total = actual.getTotal();

            percent = free / total;
        }

        return percent;
    }

    @Override
    public CapacityUnit getCapacityUnit() {
        return unit;
    }

    @Override
    public Boolean getDataAvailable()
    {
        return this.dataAvailable;
    }

    @Override
    public void setDataAvailable(Boolean dataAvailable)
    {
        this.dataAvailable = dataAvailable;
    }

    private double translateCapacity(long value) {
        // With no unit, the raw value is returned as a double. Otherwise it is converted from
        // bytes (iB) into the chosen unit.
        if (unit != null) {
            return CapacityUnit.valueOf(value, CapacityUnit.iB, unit);
        } else {
            return value;
        }
    }


}
