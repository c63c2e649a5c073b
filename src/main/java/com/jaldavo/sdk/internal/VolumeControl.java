/*
 * Two-operation contract: set a float volume, or call reset.
 */
package com.jaldavo.sdk.internal;

public interface VolumeControl {
    public void setVolume(float volume);

    public void reset();
}
