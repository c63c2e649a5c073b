/*
 * Static helpers for AndEngine entities: blending setup, recursive walks over an entity's child
 * tree (sorting, alpha, fade-out), converting Android ARGB colours to float channels, and alpha
 * fade animations built from AlphaModifier and DelayModifier. The recursive helpers visit a node
 * first and then each child by index, so a whole subtree is handled in one call.
 */
package com.rentania.mpuzzle.android.game.utils;

import android.graphics.Color;

import com.rentania.mpuzzle.android.game.scene.gamescreen.GameArea;
import com.rentania.mpuzzle.android.game.utils.andengine.ColorPolicy;
import com.rentania.mpuzzle.android.game.utils.andengine.IGLConteiner;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.shape.Shape;
import org.andengine.util.modifier.IModifier;

import javax.microedition.khronos.opengles.GL10;

public class AndEngineUtils {

    private static final float BYTE_COLOR = 255;

    /**
     * Turns on standard alpha blending, where the result is source times source alpha plus
     * destination times one minus source alpha.
     */
    public static void setBlendFunctionEntity(Shape entity) {
        entity.setBlendingEnabled(true);
        entity.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }

    /**
     * Pre-order walk: the entity sorts its own children before each child is visited, so every
     * level of the tree ends up sorted.
     */
    public static void recursiveSortChildren(IEntity entity) {
        entity.sortChildren();
        int c = entity.getChildCount();
        for (int i = 0; i < c; ++i) {
            IEntity child = entity.getChildByIndex(i);
            recursiveSortChildren(child);
        }
    }

    /**
     * Every entity in the subtree gets exactly the same alpha, replacing its own value rather than
     * scaling it.
     */
    public static void setAlphaRecursive(IEntity entity, float alpha) {
        entity.setAlpha(alpha);
        int c = entity.getChildCount();
        for (int i = 0; i < c; ++i) {
            IEntity child = entity.getChildByIndex(i);
            setAlphaRecursive(child, alpha);
        }
    }

    /**
     * Applies the pixel format before the config chooser, in that order.
     */
    public static void applyColorPolicy(IGLConteiner view, ColorPolicy policy) {
        policy.applyPixelFormat(view);
        policy.applyConfigChooser(view);
    }

    /**
     * Channels of an ARGB int run from 0 to 255 and are scaled to 0..1; for example 0x80FF0000
     * gives red 1, green 0, blue 0 and alpha 128/255, about 0.502.
     */
    public static void setColor(IEntity entity, int color) {
        float alpha = Color.alpha(color) / BYTE_COLOR;
        entity.setColor(Color.red(color) / BYTE_COLOR, Color.green(color) / BYTE_COLOR, Color
                .blue(color) / BYTE_COLOR, alpha);
    }

    /**
     * A null entity is ignored.
     */
    public static void recursiveFadeOut(IEntity entity, float duration) {
        if (entity == null) {
            return;
        }
        // Entities already fully transparent keep their modifiers untouched, while their children
        // are still visited below.
        if (entity.getAlpha() != 0) {
            entity.clearEntityModifiers();
            AlphaModifier modifier = new AlphaModifier(duration, entity.getAlpha(), 0);
            entity.registerEntityModifier(modifier);
        }
        int c = entity.getChildCount();
        for (int i = 0; i < c; ++i) {
            IEntity child = entity.getChildByIndex(i);
            recursiveFadeOut(child, duration);
        }
    }

    public static void fadeOut(Entity entity, float duration) {
        fadeOut(entity, duration, null);
    }

	/**
	 * Clearing modifiers first stops an earlier fade from fighting this one, and the fade starts
	 * from the current alpha, so it continues smoothly from wherever the entity is.
	 */
	public static void fadeOut(Entity entity, float duration, final GameArea.OnCompletedListener listener) {
		entity.clearEntityModifiers();
		float currentAlpha = entity.getAlpha();
		final AlphaModifier inMod = new AlphaModifier(duration, currentAlpha, 0);
		if (listener != null) {
			// The listener, when given, is called once the alpha modifier has finished.
			inMod.addModifierListener(new IModifier.IModifierListener<IEntity>() {
				@Override
				public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
					listener.onCompleted();
				}
			});
		}
		entity.registerEntityModifier(inMod);
	}

    /**
     * Fades up to full opacity with no delay.
     */
    public static void fadeIn(Entity entity, float duration) {
        fadeIn(entity, duration, 1);
    }

    public static void fadeIn(Entity entity, float duration, float maxAlpha) {
        fadeIn(entity, duration, maxAlpha, 0.0f);
    }

    /**
     * Waits delay seconds, then runs alpha from 0 up to maxAlpha; unlike fadeOut, existing
     * modifiers are not cleared.
     */
    public static void fadeIn(Entity entity, float duration, float maxAlpha, float delay) {
        AlphaModifier inMod = new AlphaModifier(duration, 0, maxAlpha);
        DelayModifier delayMod = new DelayModifier(delay);
        entity.registerEntityModifier(new SequenceEntityModifier(delayMod, inMod));
    }
}
