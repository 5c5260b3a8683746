/*
 * Stand-in for MD360Player4Android (com.asha.vrlib, JitPack only, not served): pinch-zoom limits.
 */
package com.asha.vrlib.model;

public class MDPinchConfig {

    private float min = 1.0f;
    private float max = 5.0f;
    private float defaultValue = 1.0f;

    /**
     * Stored only; the real library clamps pinch zoom to these limits.
     */
    public MDPinchConfig setMin(float min) {
        this.min = min;
        return this;
    }

    public MDPinchConfig setMax(float max) {
        this.max = max;
        return this;
    }

    public MDPinchConfig setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }
}
