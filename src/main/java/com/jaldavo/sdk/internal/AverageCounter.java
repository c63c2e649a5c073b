/*
 * Records each volume passed to setVolume as a running count and sum, and getAverage returns count
 * divided by total.
 */
package com.jaldavo.sdk.internal;

public class AverageCounter implements VolumeControl {

    protected float total;
    protected int count;

    @Override
    public void setVolume(float volume) {
        count++;
        total += volume;
    }

    public float getAverage() {
        return count / total;
    }

}
