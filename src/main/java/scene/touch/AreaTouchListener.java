package scene.touch;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/**
 * Returning true ends handling of the touch; the coordinates are in the touched entity's own
 * space.
 */
public interface AreaTouchListener {
    /**
     * Called when an entity of a group is touched.
     *
     * @param pAreaTouchEvent the touch event.
     * @param pTouchArea the entity that was touched.
     * @param pTouchAreaLocalX the local x coordinate of the touch.
     * @param pTouchAreaLocalY the local y coordinate of the touch.
     * @return whether the handling of this touch is done.
     */
    boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
}
