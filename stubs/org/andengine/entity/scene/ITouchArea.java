// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** Something a scene hands touches to when they fall inside it. */
public interface ITouchArea {
    boolean contains(float pX, float pY);

    float[] convertSceneToLocalCoordinates(float pX, float pY);

    float[] convertLocalToSceneCoordinates(float pX, float pY);

    /** True when the touch was used; the scene then stops looking further. */
    boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

    /** True when a down this area takes should interrupt the touches of the scene's other areas. */
    boolean exclusiveTouch();

    /** Told when another area took a down touch exclusively. */
    void interruptTouchesWithTouch(TouchEvent pSceneTouchEvent);
}
