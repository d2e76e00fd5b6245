// Stand-in for the web framework (not available here): a RAID level menu option (query parameter raidLevel).
package com.hp.tpd.share.view.menu;

public class RaidLevelMenuItemV1 extends MenuOptionV1<RaidLevelMenuEnum> {

    public RaidLevelMenuItemV1(RaidLevelMenuEnum value) {
        super("raidLevel", value);
    }
}
