/*
 * Immutable pair of playback speed and pitch, with DEFAULT at 1 and 1. withSpeed derives a copy
 * that keeps the current pitch.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

public final class PlaybackParameters2 {

    public static final PlaybackParameters2 DEFAULT = new PlaybackParameters2(1.0F);
    private static final String FIELD_SPEED = i35.z0(0);
    private static final String FIELD_PITCH = i35.z0(1);

    public final float speed;
    public final float pitch;
    /**
     * Speed times 1000, rounded to an int: 1.5 gives 1500 and 0.0004 gives 0.
     */
    private final int speedThousandths;

    public PlaybackParameters2(float speed) {
        this(speed, 1.0F);
    }

    public PlaybackParameters2(float speed, float pitch) {
        Fr.a(speed > 0.0F);
        Fr.a(pitch > 0.0F);
        this.speed = speed;
        this.pitch = pitch;
        this.speedThousandths = Math.round(speed * 1000.0F);
    }

    /**
     * Multiplies by the thousandths value without dividing by 1000, so 200 at speed 1.5 returns
     * 300000.
     */
    public long scaleDuration(long timeMs) {
        return timeMs * (long)this.speedThousandths;
    }

    @CheckResult
    public PlaybackParameters2 withSpeed(float speed) {
        return new PlaybackParameters2(speed, this.pitch);
    }

    /**
     * Compares the raw floats, not speedThousandths, so speeds 1.0001 and 1.0002 are unequal even
     * though both round to 1000.
     */
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && PlaybackParameters2.class == obj.getClass()) {
            PlaybackParameters2 other = (PlaybackParameters2)obj;
            return this.speed == other.speed && this.pitch == other.pitch;
        } else {
            return false;
        }
    }

    /**
     * Uses the same two floats as equals, so equal objects hash alike.
     */
    public int hashCode() {
        int result = 17;
        result = 31 * result + Float.floatToRawIntBits(this.speed);
        result = 31 * result + Float.floatToRawIntBits(this.pitch);
        return result;
    }

    public String toString() {
        return i35.F("PlaybackParameters(speed=%.2f, pitch=%.2f)", this.speed, this.pitch);
    }
}
