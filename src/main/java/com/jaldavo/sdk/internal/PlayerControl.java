/*
 * Declares player controls: enable, stop, seek, volume, mute and looping, plus queries for
 * playing, ready, buffering and paused state and for position. It also covers string extras,
 * current, next, placeholder and source SubscriptionType values, and a nullable error.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.util.HashMap;

public interface PlayerControl {
    SubscriptionType getSource();

    void setEnabled(boolean enabled);

    void stop();

    void setPlaceholder(@Nullable SubscriptionType placeholder);

    @Nullable
    SubscriptionInfo getError();

    void putValue(String key, String value);

    void setVolume(int level);

    void setMuted(boolean mute);

    SubscriptionType getCurrent();

    void setNext(@Nullable SubscriptionType next);

    void seekTo(long seconds);

    boolean isPlaying();

    boolean isReady();

    boolean isBuffering();

    void setLooping(boolean looping);

    boolean isPaused();

    HashMap<String, String> getExtras();

    long getPosition();
}
