// Stand-in for the web framework (not available here): RAID levels offered by the capacity menus.
package com.hp.tpd.share.view.menu;

/**
 * The names are the RAID labels of WrapperUtil.getRaid.
 */
public enum RaidLevelMenuEnum implements LocalizableEnum {
    RAID_TYPE_ALL("All RAID levels"),
    RAID_TYPE_R0("RAID 0"),
    RAID_TYPE_R1("RAID 1"),
    RAID_TYPE_R5("RAID 5"),
    RAID_TYPE_R6("RAID 6");

    private final String unlocalizedString;

    RaidLevelMenuEnum(String unlocalizedString) {
        this.unlocalizedString = unlocalizedString;
    }

    @Override
    public String getLocalizedString() {
        return LocalizableEnumHelper.getLocalizedString(this, unlocalizedString);
    }
}
