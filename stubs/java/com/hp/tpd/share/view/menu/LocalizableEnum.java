// Stand-in for the web framework (not available here): an enum whose values have a display text.
package com.hp.tpd.share.view.menu;

public interface LocalizableEnum {

    String getLocalizedString();
}
