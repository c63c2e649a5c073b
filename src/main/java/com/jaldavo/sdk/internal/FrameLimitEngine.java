/*
 * An Engine subclass that caps the update rate. frameIntervalNanos is one second divided by the
 * limit; for example, 60 gives 16,666,666.
 */
package com.jaldavo.sdk.internal;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;

public class FrameLimitEngine extends Engine {

    protected long frameIntervalNanos;

    public FrameLimitEngine(final EngineOptions pEngineOptions, int framelimit) {
        super(pEngineOptions);
        frameIntervalNanos = 1000000000L / framelimit;
    }

    // Sleeps away the rest of a frame that finished early.
    @Override
    public void onUpdate(long pSecondsElapsed) throws InterruptedException {
        long diff = frameIntervalNanos - pSecondsElapsed;
        if (diff <= 0) {
            super.onUpdate(pSecondsElapsed);
        } else {
            // The sleep is cut to whole milliseconds, so a diff of 10,500,000 sleeps 10 ms. The
            // engine is still told that the full diff elapsed.
            Thread.sleep((int) (diff / 1000000L));
            super.onUpdate(pSecondsElapsed + diff);
        }
    }
}
