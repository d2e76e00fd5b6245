// Stand-in for the web framework (not available here): base of the overview panel menus.
package com.hp.tpd.share.view.menu;

import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.tpd.inform.api.TPDApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Holds the systems offered and selected.
 */
public abstract class PanelMenuWrapperV1<T> extends BaseGetWrapper<T> implements PanelMenuV1 {

    private final List<SystemWrapperV1> availableSystems = new ArrayList<SystemWrapperV1>();
    private final List<SystemWrapperV1> selectedSystems = new ArrayList<SystemWrapperV1>();

    @Override
    public List<SystemWrapperV1> getAvailableSystems() {
        return availableSystems;
    }

    @Override
    public List<SystemWrapperV1> getSelectedSystems() {
        return selectedSystems;
    }

    /** Replaces both lists with the given WWNs and the names of their arrays. */
    public void updateSystems(List<String> selectedWWNs, Collection<String> availableWWNs) {
        fill(selectedSystems, selectedWWNs);
        fill(availableSystems, availableWWNs);
    }

    private static void fill(List<SystemWrapperV1> systems, Collection<String> wwns) {
        systems.clear();
        if (wwns != null) {
            for (String wwn : wwns) {
                systems.add(new SystemWrapperV1(wwn, TPDApi.getInstance().getArrayName(wwn)));
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        PanelMenuWrapperV1<?> other = (PanelMenuWrapperV1<?>) obj;
        return availableSystems.equals(other.availableSystems) && selectedSystems.equals(other.selectedSystems);
    }

    @Override
    public int hashCode() {
        return Objects.hash(availableSystems, selectedSystems);
    }
}
