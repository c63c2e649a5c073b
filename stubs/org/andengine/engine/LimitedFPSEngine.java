// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/** An engine that ticks at most the given number of times a second. */
public class LimitedFPSEngine extends Engine {
    /** Nanoseconds per frame; subclasses may change it. */
    protected long mPreferredFrameLengthNanoseconds;

    public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
        super(pEngineOptions);
        mPreferredFrameLengthNanoseconds = 1000000000L / pFramesPerSecond;
    }

    @Override
    protected long getFrameIntervalNanos() {
        return mPreferredFrameLengthNanoseconds;
    }
}
