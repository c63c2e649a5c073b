package scene.touch;

import org.andengine.input.touch.TouchEvent;

/**
 * Scene-wide counterpart of AreaTouchListener; it gets the whole scene instead of one entity.
 */
public interface SceneTouchListener {
    /**
     * @param pScene the scene that received a touch event.
     * @param pSceneTouchEvent the touch event.
     * @return whether the handling of this touch is done.
     */
    boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent);
}
