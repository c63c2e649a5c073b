// Stand-in for the AndEngine game engine's averaging frame-rate counter, which the tree names
// fps.FpsCounter (no registry serves the engine): written from the calls this project makes.
package fps;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Update handler that counts frames and, once per averaging interval, reports the average frame
 * rate of that interval to onFpsUpdate.
 */
public class FpsCounter implements IUpdateHandler {
    private static final float AVERAGE_DURATION = 5f;

    private float secondsElapsed;
    private int frames;

    @Override
    public void onUpdate(float pSecondsElapsed) {
        frames++;
        secondsElapsed += pSecondsElapsed;
        if (secondsElapsed >= AVERAGE_DURATION) {
            onFpsUpdate(frames / secondsElapsed);
            reset();
        }
    }

    @Override
    public void reset() {
        secondsElapsed = 0f;
        frames = 0;
    }

    /** Called with the average frames per second of the last interval. */
    protected void onFpsUpdate(float fps) {
    }
}
