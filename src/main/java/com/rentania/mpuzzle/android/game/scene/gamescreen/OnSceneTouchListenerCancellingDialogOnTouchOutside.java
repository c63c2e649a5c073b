/*
 * Closes a dialog scene with message 0 when a touch is lifted outside a given sprite's rectangle.
 * Touches on any other scene return false so they can be handled elsewhere. Every touch on the
 * dialog scene returns true, so it is consumed there.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import com.rentania.mpuzzle.android.game.scene.AbstractContextDialog;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class OnSceneTouchListenerCancellingDialogOnTouchOutside implements IOnSceneTouchListener {
    private final AbstractContextDialog dialog;
    private final Sprite dialogSizeSprite;

    public OnSceneTouchListenerCancellingDialogOnTouchOutside(AbstractContextDialog dialog, Sprite dialogSizeSprite) {
        this.dialog = dialog;
        this.dialogSizeSprite = dialogSizeSprite;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        if(pScene != dialog) {
            return false;
        }
        // Only ACTION_UP closes the dialog, so a press that starts outside and ends inside does
        // not close it.
        if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && touchIsOutsideOfDialog(pSceneTouchEvent)) {
            dialog.close(0);
        }

        return true;
    }

    private boolean touchIsOutsideOfDialog(TouchEvent pSceneTouchEvent) {
        float x = pSceneTouchEvent.getX();
        float y = pSceneTouchEvent.getY();

        // The bounds use the sprite's own x and y and its unscaled width and height. Points
        // exactly on an edge count as inside.
        float left = dialogSizeSprite.getX();
        float top = dialogSizeSprite.getY();
        float right = left + dialogSizeSprite.getWidth();
        float bottom = top + dialogSizeSprite.getHeight();

        return x < left || x > right || y < top || y > bottom;
    }


}
