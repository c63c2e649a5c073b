package app.popup;

import android.content.Context;
import android.content.res.AssetManager;

import app.ui.dialog.Dialog2;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

/**
 * Base of the tutorial popups shown over the game: they fade in while growing a little past their
 * size and settling back, and fade out (shrinking too, unless scaling is switched off) when
 * closed.
 */
public abstract class BaseTutorialScene extends Dialog2 {

    /**
     * The overshoot phase of the animations, in seconds.
     */
    private static final float TIME_OVERSHOOT = 1 / 16f;
    private static final float OVERSHOOT_SCALE = 1.2f;
    protected static final float TIME_ANIMATION = 0.25f;

    /**
     * When false, only the closing animation drops its scaling; showing always scales.
     */
    private boolean animationScaleEnabled = true;

    public BaseTutorialScene(Context context, AssetManager assetManager, Engine engine) {
        super(context, assetManager, engine);
    }

    public void setIsAnimationScaleEnabled(boolean enabled) {
        animationScaleEnabled = enabled;
    }

    @Override
    protected void onPrepareShow() {
        // Starts invisible so the first frame does not flash at full size.
        setScale(0f);
        setAlpha(0f);
    }

    @Override
    protected IEntityModifier getShowingModifier() {
        IEntityModifier alpha = new AlphaModifier(TIME_ANIMATION, 0f, 1f);
        IEntityModifier scale = new SequenceEntityModifier(
                new ScaleModifier(TIME_ANIMATION - TIME_OVERSHOOT, 0f, OVERSHOOT_SCALE),
                new ScaleModifier(TIME_OVERSHOOT, OVERSHOOT_SCALE, 1f));
        return new ParallelEntityModifier(alpha, scale);
    }

    @Override
    protected IEntityModifier getClosingModifier() {
        IEntityModifier alpha = new AlphaModifier(TIME_ANIMATION, 1f, 0f);
        if (!animationScaleEnabled) {
            return alpha;
        }
        IEntityModifier scale = new SequenceEntityModifier(
                new ScaleModifier(TIME_OVERSHOOT, 1f, OVERSHOOT_SCALE),
                new ScaleModifier(TIME_ANIMATION - TIME_OVERSHOOT, OVERSHOOT_SCALE, 0f));
        return new ParallelEntityModifier(alpha, scale);
    }

    @Override
    protected void onCloseAnimationEnd() {
        // Restores full size and opacity, so the scene is not left invisible for its next show.
        setScale(1f);
        setAlpha(1f);
    }
}
