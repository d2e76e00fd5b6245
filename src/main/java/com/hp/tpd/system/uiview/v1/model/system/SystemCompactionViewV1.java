/*
 * Read-only view of a device's savings, usage and ratio figures, grouped by the prefixes ce_, de_,
 * se_, dr_, cmpr_ and thin_, plus one over-provisioning ratio. Jackson writes each getter under
 * its @JsonProperty name. Only the double amounts are marked for footer summarization with
 * FooterTotalSummarizer. The float ratios, long byte and raw counts, Integer percentages and the
 * refresh string are left unmarked. The interface computes nothing, so an implementation supplies
 * every value.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.summary.FooterSummarize;
import com.hp.tpd.share.summary.FooterTotalSummarizer;
import com.hp.tpd.share.web.model.base.DeviceGet;

import org.codehaus.jackson.annotate.JsonProperty;

public interface SystemCompactionViewV1 extends DeviceGet {

    @JsonProperty("ce_savings")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    double get_ce_savings();

    @JsonProperty("ce_savings_pct")
    float get_ce_savings_pct();

    @JsonProperty("ce_used")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    double get_ce_used();

    @JsonProperty("ce_used_bytes")
    long get_ce_used_bytes();

    /**
     * The JSON key is ce_usable while the method is get_ce_useable; clients see only the key, so
     * renaming the method leaves the output unchanged.
     */
    @JsonProperty("ce_usable")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    double get_ce_useable();

    @JsonProperty("ce_usable_bytes")
    long get_ce_useable_bytes();

    @JsonProperty("ce_ratio")
    float get_ce_ratio();

    @JsonProperty("de_savings")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    double get_de_savings();

    @JsonProperty("de_written")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    double get_de_written();

    @JsonProperty("de_allocated")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    double get_de_allocated();

    @JsonProperty("de_ratio")
    float get_de_ratio();

    @JsonProperty("se_savings")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    double get_se_savings();

    @JsonProperty("se_savingsRaw")
    long get_se_savingsRaw();

    /**
     * Integer rather than int, so an implementation can return null here, unlike the primitive
     * ratio and byte getters.
     */
    @JsonProperty("se_savingsPercent")
    Integer get_se_savingsPercent();

    @JsonProperty("se_used")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    double get_se_used();

    @JsonProperty("se_usedRaw")
    long get_se_usedRaw();

    @JsonProperty("se_usedPercent")
    Integer get_se_usedPercent();

    @JsonProperty("se_virtual")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    double get_se_virtual();

    @JsonProperty("se_ratio")
    float get_se_ratio();

    /**
     * Only camel-case method in the group; the annotation still puts its key under the se_ prefix
     * scheme.
     */
    @JsonProperty("se_lastRefresh")
    String getSeLastRefresh();

    @JsonProperty("dr_savings")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    double get_dr_savings();

    @JsonProperty("dr_ratio")
    float get_dr_ratio();

    @JsonProperty("cmpr_savings")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    double get_cmpr_savings();

    @JsonProperty("cmpr_ratio")
    float get_cmpr_ratio();

    @JsonProperty("thin_savings")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    double get_thin_savings();

    @JsonProperty("thin_ratio")
    float get_thin_ratio();

    @JsonProperty("overProvRatio")
    float getOverProvRatio();

}
