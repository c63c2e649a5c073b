/*
 * Builds the scene's in and out transitions and resets its alpha and progress around them. Each
 * transition is a FloatTween, and while fadeEnabled is true a grouped pair of ScaleAnimations runs
 * alongside it through a ParallelModifier. The scale steps' first arguments, 0.0625 and 0.1875,
 * add up to the tween's 0.25. prepareInTransition clears alpha only when the flag is set, and
 * onTransitionEnd always restores alpha 1 and progress 1.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.content.res.AssetManager;

import org.andengine.engine.Engine;

public abstract class FadeScene extends TransitionScene2 {
    /**
     * Read each time a transition is created, so a change made through setFadeEnabled affects only
     * transitions built afterwards.
     */
    private boolean fadeEnabled = true;

    public FadeScene(Context context, AssetManager assetManager, Engine engine) {
        super(context, assetManager, engine);
    }

    @Override
    protected AnimationModifier createOutTransition() {
        FloatTween tween = new FloatTween(
            0.25f, 1f, 0f);
        if(fadeEnabled) {
            ScaleAnimation scaleUp = new ScaleAnimation(0.0625f, 1f, 1.2f);
            ScaleAnimation scaleDown =
                new ScaleAnimation(0.1875f, 1.2f, 0f);
            return new ParallelModifier(tween,
                new ModifierGroup(scaleUp, scaleDown));
        }
        return tween;
    }

    @Override
    protected AnimationModifier createInTransition() {
        FloatTween tween = new FloatTween(
            0.25f, 0f, 1f);
        if(fadeEnabled) {
            ScaleAnimation scaleUp = new ScaleAnimation(0.1875f, 0.0f, 1.2f);
            ScaleAnimation scaleDown = new ScaleAnimation(0.0625f, 1.2f, 1f);

            return new ParallelModifier(tween,
                new ModifierGroup(scaleUp, scaleDown));
        }
        return tween;
    }

    @Override
    protected void onTransitionEnd() {
        setAlpha(1f);
        update(1f);
    }

    @Override
    protected void prepareInTransition() {
        if(fadeEnabled) {
            // The in tween starts from 0, so progress is reset to 0 in both cases.
            setAlpha(0f);
        }
        update(0f);
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    @Override
    protected void onGlResourcesChanged(org.andengine.opengl.util.GLState pGlState) {
        super.onGlResourcesChanged(pGlState);
    }
}
