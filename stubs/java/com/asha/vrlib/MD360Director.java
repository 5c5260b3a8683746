/*
 * Stand-in for MD360Player4Android (com.asha.vrlib, not served): the camera of one eye.
 */
package com.asha.vrlib;

public class MD360Director {

    /**
     * Kept but never read here, while the library's director tilts its eye's camera by this pitch.
     */
    private final float pitch;

    private MD360Director(Builder builder) {
        this.pitch = builder.pitch;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private float pitch;

        public Builder setPitch(float pitch) {
            this.pitch = pitch;
            return this;
        }

        public MD360Director build() {
            return new MD360Director(this);
        }
    }
}
