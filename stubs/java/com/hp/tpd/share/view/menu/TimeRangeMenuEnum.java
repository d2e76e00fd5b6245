// Stand-in for the web framework (not available here): time ranges offered by the capacity menus.
package com.hp.tpd.share.view.menu;

/**
 * The names are those of the metrics TimeRange.
 */
public enum TimeRangeMenuEnum implements LocalizableEnum {
    ONE_DAY("1 Day"),
    ONE_WEEK("1 Week"),
    ONE_MONTH("1 Month"),
    THREE_MONTHS("3 Months"),
    SIX_MONTHS("6 Months"),
    TWELVE_MONTHS("12 Months");

    private final String unlocalizedString;

    TimeRangeMenuEnum(String unlocalizedString) {
        this.unlocalizedString = unlocalizedString;
    }

    @Override
    public String getLocalizedString() {
        return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
    }
}
