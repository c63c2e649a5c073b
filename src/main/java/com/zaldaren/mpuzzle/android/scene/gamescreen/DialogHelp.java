/*
 * Help overlay that shows a drag hint image and, when rotation is enabled, a rotate hint below it,
 * both placed to the left of an element supplied by the caller. The constructor stores the rotate
 * flag and the anchor element before calling initScreen. onCreateElements reads both, and
 * onLoadResources checks the same flag to decide whether to attach the rotate sprite. The back key
 * and a touch on the dialog close it with code 0.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;

import com.zaldaren.mpuzzle.android.gamelibrary.R;
import com.zaldaren.mpuzzle.android.scene.AbstractResolutionGameScene;
import com.zaldaren.mpuzzle.android.scene.gamescreen.popups.AnimationSceneDialog;
import com.zaldaren.mpuzzle.android.utils.resolution.ResolutionElement;

import org.andengine.b.a_2;
import org.andengine.c.c.c_2;
import org.andengine.c.c.f;

public class DialogHelp extends AnimationSceneDialog implements c_2 {

    private final ResolutionElement elementToCenterOn;
    private ResolutionElement elementLayer;
    private ResolutionElement elementLayerBackground;
    private ResolutionElement mElementDrop;
    private ResolutionElement mElementRotate;
    boolean mIsRotateEnabled = false;
    private ResolutionElement elementScreen;

    public DialogHelp(Context _context, a_2 mEngine, AbstractResolutionGameScene
            scene, Handler _mainHandler, ResolutionElement rElementToCenter, boolean isRotateEnabled) {

        super(_context, mEngine, _mainHandler);
        // Scale animation is disabled before initScreen(scene) runs.
        this.mIsAnimationScaleEnbled = false;

        mIsRotateEnabled = isRotateEnabled;
        // Stored before initScreen; onCreateElements places the drag hint to the left of it.
        elementToCenterOn = rElementToCenter;

        initScreen(scene);

        setOnSceneTouchListener(this);
    }


    public boolean isRotateEnabled() {
        return mIsRotateEnabled;
    }

    @Override
    public void onCreateElements(a_2 mEngine) {
        elementScreen = new ResolutionElement("dialog_help");
        getRelativeSystem().initScreenSize(elementScreen);
        mElementDrop = elementScreen.createChild("background");
        getRelativeSystem().setDrawable(mElementDrop, R.drawable.help_game_drag);
        getRelativeSystem().toLeftOf(mElementDrop, elementToCenterOn);
        // Vertical placement of the drag hint uses the factor 0.2.
        getRelativeSystem().proportionalVertical(mElementDrop, 0.2f);

        if (mIsRotateEnabled) {
            // Created only when rotation is enabled; otherwise mElementRotate stays null and is
            // never used.
            mElementRotate = elementScreen.createChild("background2");
            getRelativeSystem().setDrawable(mElementRotate, R.drawable.help_game_rotate);
            // The rotate hint shares the drag hint's left edge and sits directly below it.
            getRelativeSystem().setLeft(mElementRotate, getRelativeSystem().getLeft(mElementDrop));
            getRelativeSystem().below(mElementRotate, mElementDrop);
        }

        // The layer and its background child get no drawable; initLayerEntity links the layer
        // background to the drag sprite.
        elementLayer = elementScreen.createChild("layer");
        elementLayerBackground = elementLayer.createChild("background");
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                close(0);
            }
        });
        return true;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();
        org.andengine.c.e.a_2 background = createSprite(mElementDrop);
        attachChild(background);
        if (mIsRotateEnabled) {
            attachChild(createSprite(mElementRotate));
        }

        initLayerEntity(background, elementLayerBackground);

        sortChildren();
        // Scale pivot is the centre of the drag sprite: at x 100 with a scaled width of 200 the
        // pivot x is 200.
        setScaleCenterX(background.getX() + background.getWidthScaled() / 2f);
        setScaleCenterY(background.getY() + background.getHeightScaled() / 2f);
    }

    @Override
    public boolean onSceneTouchEvent(org.andengine.c.c.f scene, org.andengine.input.a.a_2 event) {
        if (scene == this) {
            // Closes with code 0 only when event.e() returns 1; all touches on this dialog scene
            // are consumed.
            if (event.e() == 1) {
                close(0);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onUnloadResources() {

        super.onUnloadResources();
    }

}
