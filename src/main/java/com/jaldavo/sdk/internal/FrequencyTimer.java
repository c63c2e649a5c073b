/*
 * FrameLimitEngine subclass that adds setRate, which converts frames per second into nanoseconds
 * per frame.
 */
package com.jaldavo.sdk.internal;

public class FrequencyTimer extends FrameLimitEngine {
    public FrequencyTimer(EngineHost host, int framesPerSecond) {
        super(host, framesPerSecond);
    }

    public void setRate(int framesPerSecond) {
        // Integer division: 60 gives 16666666 ns, and 0 throws ArithmeticException.
        frameIntervalNanos = 1000000000L / framesPerSecond;
    }
}
