/*
 * Stand-in for MD360Player4Android (com.asha.vrlib, not served): barrel distortion settings.
 */
package com.asha.vrlib.model;

public class BarrelDistortionConfig {

    private boolean defaultEnabled;
    private float scale = 0.95f;

    public BarrelDistortionConfig setDefaultEnabled(boolean defaultEnabled) {
        this.defaultEnabled = defaultEnabled;
        return this;
    }

    public BarrelDistortionConfig setScale(float scale) {
        this.scale = scale;
        return this;
    }
}
