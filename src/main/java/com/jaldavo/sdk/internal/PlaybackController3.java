/*
 * Declares start, pause, resume, stop, destroy, an active flag, a running check and a state
 * getter.
 */
package com.jaldavo.sdk.internal;

public interface PlaybackController3 {

    boolean isRunning();

    ScreenOrientation getState();

    void start();

    void pause();

    void destroy();

    void setActive(boolean value);

    void stop();

    void resume();
}
