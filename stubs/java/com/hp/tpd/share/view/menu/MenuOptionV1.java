// Stand-in for the web framework (not available here): one option of a view menu.
package com.hp.tpd.share.view.menu;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Its key is the query fragment that selects it ("<parameter>=<VALUE>"), or the bare value when no
 * parameter is given.
 */
public class MenuOptionV1<T extends Enum<T> & LocalizableEnum> {

    private final String parameter;
    private final T value;

    public MenuOptionV1(String parameter, T value) {
        this.parameter = parameter;
        this.value = value;
    }

    @JsonProperty("key")
    public String getKey() {
        return parameter == null ? value.name() : parameter + "=" + value.name();
    }

    @JsonProperty("name")
    public String getName() {
        return value.getLocalizedString();
    }
}
