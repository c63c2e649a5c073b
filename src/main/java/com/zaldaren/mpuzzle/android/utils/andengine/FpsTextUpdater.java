/*
 * Turns the inherited frame counters into one display line and passes it to the held text object.
 */
package com.zaldaren.mpuzzle.android.utils.andengine;

import org.andengine.c.f.b_2;
import org.andengine.c.g.c_2;

public class FpsTextUpdater extends c_2 {
    b_2 mText;

    public FpsTextUpdater(b_2 text, float pInterval) {
        super(pInterval);
        mText = text;
    }

    public FpsTextUpdater(b_2 text) {
        mText = text;
    }

    @Override
    protected void onLogFPS() {
        // Example: 60 frames over 2 seconds, shortest 0.012 s and longest 0.05 s, gives "FPS:
        // 30.00 (MIN: 12 ms | MAX: 50 ms)".
        final String fpsString = String.format("FPS: %.2f (MIN: %.0f ms | MAX: %.0f ms)", (this.mFrames / this.mSecondsElapsed), (this.mShortestFrame * 1000), (this.mLongestFrame * 1000));
        mText.a(fpsString);
    }
}
