/*
 * Holds a pair of double values serialized as left and right, both zero until their setters are
 * called.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import org.codehaus.jackson.annotate.JsonProperty;

public class SystemCapacityOverallCompactionViewV1 {

    private double left;
    private double right;

    @JsonProperty(value = "left")
    public double getLeft() {
        return left;
    }

    public void setLeft(double left) {
        this.left = left;
    }

    @JsonProperty(value = "right")
    public double getRight() {
        return right;
    }

    public void setRight(double right) {
        this.right = right;
    }
}
