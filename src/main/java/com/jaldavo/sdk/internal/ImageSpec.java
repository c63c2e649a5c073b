/*
 * Immutable description of an image source with a pixel size, scale and duration, made through
 * Builder.
 */
package com.jaldavo.sdk.internal;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

public class ImageSpec {
    public final ImageSource source;
    public final int width;
    public final int height;
    public final float scale;
    public final long duration;

    /**
     * Width and height are checked here, at build time, not in the Builder. Scale, duration and
     * source go through unchecked.
     */
    private ImageSpec(ImageSource source, int width, int height, float scale, long duration) {
        Assertions2.checkArgument(width > 0, "width must be positive, but is: " + width);
        Assertions2.checkArgument(height > 0, "height must be positive, but is: " + height);
        this.source = source;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.duration = duration;
    }

    public static final class Builder {
        private ImageSource source;
        private int width;
        private int height;
        private float scale;
        private long duration;

        /**
         * Scale starts at 1. Duration has no setter, so it stays 0 in every spec built this way.
         */
        public Builder(ImageSource source, int width, int height) {
            this.source = source;
            this.width = width;
            this.height = height;
            scale = 1;
        }

        /**
         * Each call makes a new spec from the builder's current values, so one builder can produce
         * several specs.
         */
        public ImageSpec build() {
            return new ImageSpec(source, width, height, scale, duration);
        }

        @CanIgnoreReturnValue
        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }
    }
}
