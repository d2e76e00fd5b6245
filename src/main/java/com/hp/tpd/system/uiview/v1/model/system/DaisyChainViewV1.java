/*
 * Builds a JSON view of one daisy chain from a TPDDaisyChain: the name and UID of the chain's
 * port, how many cages the chain holds and the most it allows. The constructor copies these values
 * once, and the setters can overwrite each one afterwards.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.tpd.inform.data.cage.TPDDaisyChain;

import org.codehaus.jackson.annotate.JsonProperty;

public class DaisyChainViewV1 {

    private String portName = "";
    private int numberOfCages;
    private Integer maxSupported;
    private String portUID;

    // constructor for converting TPDDaisyChain to a DaisyChain view
    public DaisyChainViewV1(TPDDaisyChain tpdDaisyChain) {

        // The port's lpid, converted with toString, becomes the name and replaces the empty-string
        // default; a null port or lpid throws NullPointerException here.
        this.portName = tpdDaisyChain.getPort().getLpid().toString();
        this.numberOfCages = tpdDaisyChain.getLength();
        this.maxSupported = tpdDaisyChain.getMaxAllowedLength();
        this.portUID = tpdDaisyChain.getPort().getUID();
    }

    @JsonProperty(value = "portUID")
    public String getUid() {
        return portUID;
    }

    public void setUid(String portUID) {
        this.portUID = portUID;
    }

    /**
     * Serialized under the all-lowercase key portname.
     */
    @JsonProperty(value = "portname")
    public String getPortName() {
        return this.portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    @JsonProperty(value = "numberOfCages")
    public int getNumberOfCages() {
        return numberOfCages;
    }

    public void setNumberOfCages(int numberOfCages) {
        this.numberOfCages = numberOfCages;
    }

    @JsonProperty(value = "maxSupported")
    public Integer getMaxSupported() {
        return maxSupported;
    }

    public void setMaxSupported(Integer maxSupported) {
        this.maxSupported = maxSupported;
    }
}
