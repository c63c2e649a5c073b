/*
 * Lets a frame-capped engine change its cap after construction by turning frames per second into
 * nanoseconds per frame.
 */
package app.engine;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.options.EngineOptions;

public class FpsLimitedEngine extends LimitedFPSEngine {

    public FpsLimitedEngine(EngineOptions engineOptions, int maxFps) {
        super(engineOptions, maxFps);
    }

    public void setMaxFPS(int maxFps) {
        // A cap of 60 gives 16666666 ns per frame, and a cap of 0 throws ArithmeticException.
        mPreferredFrameLengthNanoseconds = 1000000000L / maxFps;
    }
}
