/*
 * Immutable pair of playback speed and pitch, both required to be positive, with a shared DEFAULT
 * of speed 1 and pitch 1. It also stores the speed in thousandths, rounded to an int. Equality and
 * hashing use the exact float values of speed and pitch only.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.media3.common.util.Assertions;

public final class PlaybackParameters {
    private static final String KEY_ZERO;
    private static final String KEY_ONE;
    public static final PlaybackParameters DEFAULT;
    public final float speed;
    public final float pitch;
    private final int roundedSpeedMilli;

    public PlaybackParameters(float speed) {
        this(speed, 1.0F);
    }

    public PlaybackParameters(float speed, float pitch) {
        // A zero, negative or NaN value fails the greater-than test, so checkArgument throws
        // IllegalArgumentException.
        Assertions.checkArgument(speed > 0.0F);
        Assertions.checkArgument(pitch > 0.0F);
        this.speed = speed;
        this.pitch = pitch;
        // Speed 1.5 gives 1500; speed 0.0004 gives 0.
        this.roundedSpeedMilli = Math.round(speed * 1000.0F);
    }

    public long scaleUs(long timeUs) {
        return (long)this.roundedSpeedMilli * timeUs;
    }

    @CheckResult
    public PlaybackParameters withSpeed(float speed) {
        // Builds a new instance rather than changing this one, so the result must be used; pitch
        // carries over and the new speed is checked again.
        return new PlaybackParameters(speed, this.pitch);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (o != null && PlaybackParameters.class == o.getClass()) {
            PlaybackParameters other = (PlaybackParameters)o;
            return this.speed == other.speed && this.pitch == other.pitch;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Float.floatToRawIntBits(this.speed);
        return 31 * result + Float.floatToRawIntBits(this.pitch);
    }

    @Override
    public String toString() {
        return Build2.format("PlaybackParameters(speed=%.2f, pitch=%.2f)", this.speed, this.pitch);
    }

    static {
        DEFAULT = new PlaybackParameters(1.0F);
        KEY_ZERO = Build2.intToString(0);
        KEY_ONE = Build2.intToString(1);
    }
}
