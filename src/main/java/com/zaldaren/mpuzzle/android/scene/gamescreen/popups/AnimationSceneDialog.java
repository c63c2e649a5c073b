/*
 * Supplies a dialog's show and hide animations. Each joins a modifier running over
 * TIME_HIDE_ANIMATION, with values from 0 to 1 or 1 to 0, to two modifiers whose durations add up
 * to the same 0.25 and which pass through the 1.2 peak. onStartShowAnimation sets scale and alpha
 * to 0, matching where the show modifiers start, and onFinishHideAnimation sets both back to 1
 * after the hide ends at 0.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen.popups;

import android.content.Context;
import android.os.Handler;

import com.zaldaren.mpuzzle.android.scene.AbstractContextDialog;

import org.andengine.b.a_2;
import org.andengine.c.a.f;
import org.andengine.c.a.k;
import org.andengine.c.a.m;
import org.andengine.c.a.n;
import org.andengine.opengl.util.g;

public abstract class AnimationSceneDialog extends AbstractContextDialog {
    private static final float
            ANIMATION_SCALE = 1.2f;
    protected static final float TIME_HIDE_ANIMATION = 0.25f;
    /**
     * 0.25 / 4 = 0.0625 is the short step at the 1.2 peak; the other step gets the remaining
     * 0.1875, so each two-step path totals 0.25.
     */
    private static final float TIME_SHOW_BIG_ANIMATION = TIME_HIDE_ANIMATION / 4f;

    /**
     * Read only by createHideAnimation; when false the hide uses just the 1-to-0 modifier, while
     * createShowAnimation always includes the 1.2 steps.
     */
    protected boolean mIsAnimationScaleEnbled = true;

    public AnimationSceneDialog(Context context, a_2 gameScene, Handler handler) {
        super(context, gameScene, handler);
    }

    @Override
    protected void applyTranslation(g translation) {
        super.applyTranslation(translation);
    }

    @Override
    protected f createHideAnimation() {
        final org.andengine.c.a.a_2 fadeAnimation = new org.andengine.c.a.a_2(TIME_HIDE_ANIMATION, 1, 0);
        final f animation;

        if (mIsAnimationScaleEnbled) {
            // Hide path: 1 to 1.2 in 0.0625, then 1.2 to 0 in 0.1875.
            final m scaleUpModifier = new m(TIME_SHOW_BIG_ANIMATION, 1, ANIMATION_SCALE);
            final m scaleDownModifier = new m(TIME_HIDE_ANIMATION - TIME_SHOW_BIG_ANIMATION, ANIMATION_SCALE, 0);
            final n scaleSequence = new n(scaleUpModifier, scaleDownModifier);

            animation = new k(fadeAnimation, scaleSequence);
        } else {
            animation = fadeAnimation;
        }

        return animation;
    }

    @Override
    protected f createShowAnimation() {
        final org.andengine.c.a.a_2 fadeInModifier = new org.andengine.c.a.a_2(TIME_HIDE_ANIMATION, 0, 1);
        // Show path mirrors the hide: 0 to 1.2 in 0.1875, then 1.2 back to 1 in 0.0625.
        final m scaleUpModifier = new m(TIME_HIDE_ANIMATION - TIME_SHOW_BIG_ANIMATION, 0, ANIMATION_SCALE);
        final m scaleDownModifier = new m(TIME_SHOW_BIG_ANIMATION, ANIMATION_SCALE, 1);
        n scaleSequence = new n(scaleUpModifier, scaleDownModifier);

        return new k(fadeInModifier, scaleSequence);
    }

    @Override
    protected void onFinishHideAnimation() {
        setScale(1);
        setAlpha(1);
    }

    @Override
    protected void onStartShowAnimation() {
        setScale(0);
        setAlpha(0);
    }
}
