/*
 * Holds one entry of the historical panel: it inherits the sample handling of
 * HistoricalCapacitySamplesWrapperV1 and adds a system WWN and display name. The WWN constructor
 * looks the name up once through TPDApi. The no-arg constructor, used for multi-system aggregates,
 * leaves both null.
 */
package com.hp.tpd.system.web.v1.wrappers.overview.capacity;

import com.hp.tpd.system.web.v1.client.capacity.HistoricalCapacitySamplesWrapperV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.HistoricalSummaryV1;
import com.tpd.inform.api.TPDApi;

import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class HistoricalSummaryWrapperV1 extends HistoricalCapacitySamplesWrapperV1 implements HistoricalSummaryV1 {

    private String systemWWN = null;
    private String systemName = null;

    public HistoricalSummaryWrapperV1() {
    }

    public HistoricalSummaryWrapperV1(String systemWWN) {
        this.systemWWN = systemWWN;
        this.systemName = TPDApi.getInstance().getArrayName(getSystemWWN());

    }

    @Override
    public String getSystemWWN() {

        return systemWWN;
    }

    @Override
    public String getSystemName() {

        return systemName;
    }

    /**
     * Hash and equality use only WWN and name, never the inherited samples, so two summaries for
     * the same system are equal whatever their data.
     */
    @Override
    public int hashCode() {

        return Objects.hash(systemWWN, systemName);
    }

    @Override
    public boolean equals(final Object obj) {

        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }
        HistoricalSummaryWrapperV1 rhs = (HistoricalSummaryWrapperV1) obj;
        return new EqualsBuilder().append(this.systemWWN, rhs.systemWWN).append(systemName, rhs.systemName).isEquals();

    }

}
