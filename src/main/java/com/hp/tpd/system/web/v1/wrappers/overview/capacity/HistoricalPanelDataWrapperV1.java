/*
 * Builds the historical capacity panel from a display unit and display option fixed at
 * construction and a summary list that updateForArrays fills. With CAP_DISK_CAPACITY, one helper
 * call fetches samples for all the given systems and they go into a single summary. Any other
 * option fetches and summarizes each system separately. Every fetched sample gets the panel's
 * unit, and a summary is appended only when a non-empty sample list came back, so
 * historicalSummary stays null until data is found. Each BaseException is passed to
 * SessionCommunicator.ignoreForbiddenException inside the per-system loop, so the remaining
 * systems are still tried whenever that call returns normally.
 */
package com.hp.tpd.system.web.v1.wrappers.overview.capacity;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.logic.tpd.HistoricalCapacityHelperLogicV1;
import com.hp.tpd.system.web.v1.client.capacity.HistoricalCapacityWrapperV1;
import com.hp.tpd.system.web.v1.model.capacity.HistoricalCapacitySamplesV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.DisplayOptionMenuEnum;
import com.hp.tpd.system.web.v1.model.overview.capacity.HistoricalPanelDataV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.HistoricalSummaryV1;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class HistoricalPanelDataWrapperV1 extends BaseGetWrapper<HistoricalPanelDataWrapperV1>
        implements HistoricalPanelDataV1 {

    /**
     * The unit is applied to every fetched sample through setDisplayUnit. The constructor replaces
     * this GiB default with its own argument.
     */
    private CapacityUnit volumeCapacityDisplayUnit = CapacityUnit.GiB;
    private DisplayOptionMenuEnum displayOption = null;
    /**
     * Lazily created on the first summary that has data, so getHistoricalSummary returns null, not
     * an empty list, when no fetch found samples.
     */
    private List<HistoricalSummaryV1> historicalSummary = null;

    public HistoricalPanelDataWrapperV1(CapacityUnit volumeCapacityDisplayUnit, DisplayOptionMenuEnum displayOption) {
        this.volumeCapacityDisplayUnit = volumeCapacityDisplayUnit;
        this.displayOption = displayOption;

    }

    /**
     * displayOption must be non-null here, because equals is called on it. Summaries from repeated
     * calls accumulate in historicalSummary rather than replacing earlier ones.
     */
    @Override
    public void updateForArrays(URI requestURI, String sessionToken, List<PreferenceWrapperV1> prefs,
                                List<String> systemWWNs, String deviceType, Boolean thinOnly, String raidLevel, TimeRange timeRange)
            throws BaseException {

        // The disk-capacity option gives one combined summary for all systems. Every other option
        // gives up to one summary per system.
        if (displayOption.equals(DisplayOptionMenuEnum.CAP_DISK_CAPACITY)) {
            try {
                updateAggregatedHistoricalData(requestURI, sessionToken, prefs, systemWWNs, deviceType, thinOnly,
                        raidLevel, timeRange);

            } catch (BaseException ex) {

                SessionCommunicator.ignoreForbiddenException(ex);

            }
        } else {

            for (String systemWWN : systemWWNs) {

                try {
                    updateHistoricalDataForArray(requestURI, sessionToken, prefs, systemWWN, deviceType, thinOnly,
                            raidLevel, timeRange);

                } catch (BaseException ex) {

                    SessionCommunicator.ignoreForbiddenException(ex);

                }
            }

        }

    }

    /**
     * Produces at most one summary for the whole set of systems. It calls setSamples and
     * setDeviceType once for each returned wrapper whose sample list is non-empty, then appends
     * the summary a single time after the loop.
     */
    private void updateAggregatedHistoricalData(URI requestURI, String sessionToken, List<PreferenceWrapperV1> prefs,
                                                List<String> systemWWNs, String deviceType, Boolean thinOnly, String raidLevel, TimeRange timeRange)
            throws BaseException {

        HistoricalSummaryWrapperV1 historicalByDeviceType = null;
        // The summary carries a system identity only for a single system. For example, ["A"] gives
        // a summary with WWN "A" and its looked-up name, while ["A","B"] or an empty list gives
        // one with null WWN and name.
        if (systemWWNs.size() == 1) {
            historicalByDeviceType = new HistoricalSummaryWrapperV1(systemWWNs.get(0));
        } else {
            historicalByDeviceType = new HistoricalSummaryWrapperV1();
        }

        HistoricalCapacityHelperLogicV1 helper = new HistoricalCapacityHelperLogicV1();
        List<HistoricalCapacitySamplesV1> wrappers = helper.getAggregatedHistoricalCapacitySamples(requestURI,
                sessionToken, systemWWNs, thinOnly, timeRange, deviceType);

        boolean foundData = false;

        for (HistoricalCapacitySamplesV1 wrapper : wrappers) {

            List<HistoricalCapacityWrapperV1> samples = wrapper.getSamples();

            if (samples != null && !samples.isEmpty()) {
                // This flag avoids displaying empty containers when there is
                // no data.
                foundData = true;

                for (HistoricalCapacityWrapperV1 sample : samples) {
                    // Samples are stamped before being attached, so the summary already holds them
                    // in the panel's unit.
                    sample.setDisplayUnit(volumeCapacityDisplayUnit);

                }
                historicalByDeviceType.setSamples(samples);
                historicalByDeviceType.setDeviceType(deviceType);

            }

        }

        if (foundData) {
            if (historicalSummary == null) {
                historicalSummary = new ArrayList<HistoricalSummaryV1>();

            }
            historicalSummary.add(historicalByDeviceType);
        }

    }

    /**
     * Same flow as the aggregated path, but for one system, and the summary is always labelled
     * with that system's WWN and name.
     */
    private void updateHistoricalDataForArray(URI requestURI, String sessionToken, List<PreferenceWrapperV1> prefs,
                                              String systemWWN, String deviceType, Boolean thinOnly, String raidLevel, TimeRange timeRange)
            throws BaseException {

        HistoricalSummaryWrapperV1 historicalBySystem = new HistoricalSummaryWrapperV1(systemWWN);
        // Wraps the single WWN in a one-element list because the helper only accepts a list of
        // systems.
        List<String> systemWWNs = new ArrayList<String>();
        systemWWNs.add(systemWWN);

        HistoricalCapacityHelperLogicV1 helper = new HistoricalCapacityHelperLogicV1();
        List<HistoricalCapacitySamplesV1> wrappers = helper.getAggregatedHistoricalCapacitySamples(requestURI,
                sessionToken, systemWWNs, thinOnly, timeRange, deviceType);

        boolean foundData = false;

        for (HistoricalCapacitySamplesV1 wrapper : wrappers) {

            List<HistoricalCapacityWrapperV1> samples = wrapper.getSamples();

            if (samples != null && !samples.isEmpty()) {

                // This flag avoids displaying empty containers when there is
                // no data.
                foundData = true;

                for (HistoricalCapacityWrapperV1 sample : samples) {
                    sample.setDisplayUnit(volumeCapacityDisplayUnit);

                }
                historicalBySystem.setSamples(samples);
                historicalBySystem.setDeviceType(deviceType);

            }

        }

        if (foundData) {
            if (historicalSummary == null) {
                historicalSummary = new ArrayList<HistoricalSummaryV1>();

            }
            historicalSummary.add(historicalBySystem);
        }
    }

    @Override
    public DisplayOptionMenuEnum getDisplayOption() {

        return displayOption;
    }

    @Override
    public CapacityUnit getVolumeCapacityDisplayUnit() {

        return volumeCapacityDisplayUnit;

    }

    @Override
    public List<HistoricalSummaryV1> getHistoricalSummary() {

        return historicalSummary;
    }

    /**
     * Returns 0 for equal objects and otherwise orders by hashCode. For example, hashes 5 and 9
     * give a negative result.
     */
    @Override
    public int compareTo(HistoricalPanelDataWrapperV1 o) {

        if (this.equals(o)) {

            return 0;

        } else {
            return new Integer(this.hashCode()).compareTo(o.hashCode());
        }

    }

    /**
     * Hashes the same three fields that equals compares, so equal panels hash alike.
     */
    @Override
    public int hashCode() {

        return Objects.hash(displayOption, volumeCapacityDisplayUnit, historicalSummary);
    }

    /**
     * The summary lists are compared element by element through HistoricalSummaryWrapperV1.equals,
     * which looks only at WWN and name. Panels naming the same systems therefore match even when
     * their samples differ.
     */
    @Override
    public boolean equals(final Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final HistoricalPanelDataWrapperV1 other = (HistoricalPanelDataWrapperV1) obj;
        if (historicalSummary == null) {
            if (other.historicalSummary != null) {
                return false;
            }
        } else if (!historicalSummary.equals(other.historicalSummary)) {
            return false;
        }

        return new EqualsBuilder().append(this.displayOption, other.displayOption)
                .append(this.volumeCapacityDisplayUnit, other.volumeCapacityDisplayUnit).isEquals();

    }

}
