/*
 * Static helpers for AndEngine entities: fades, alpha and colour setting, and child sorting over
 * whole entity trees, plus GL blending and an Rx Completable that finishes after a delay. Fades
 * and delays register modifiers that the engine runs on later updates, so each call returns at
 * once. fadeOut clears the entity's other modifiers first, while fadeIn adds its sequence beside
 * any that are already running.
 */
package com.rentania.mpuzzle.android.game.utils;

import app.scene.GameScreen;

import android.graphics.Color;
import android.opengl.GLES20;

import glconfig.ColorFormat;
import glconfig.EglConfigurator;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.shape.Shape;

/**
 * Entity effects utility.
 */
public class EntityEffects {

  /**
   * The pixel format is applied before the config chooser, both on the same configurator.
   */
  public static void applyColorPolicy(EglConfigurator config, ColorFormat policy) {
    policy.applyPixelFormat(config);
    policy.applyConfigChooser(config);
  }

  public static io.reactivex.Completable delay(final float duration, final IEntity entity) {
    // The DelayModifier is only created and registered when the Completable is subscribed. It
    // completes through ModifierFinishedListener once the modifier finishes.
    return io.reactivex.Completable.create(emitter -> {
      final DelayModifier modifier = new DelayModifier(duration);
      modifier.addModifierListener(new ModifierFinishedListener(emitter));
      entity.registerEntityModifier(modifier);
    });
  }

  public static void fadeIn(Entity entity, float delay) {
    // The argument named delay is used as the fade duration: alpha goes from 0 to 1 over that
    // time, with no wait before it.
    fadeIn(entity, delay, 1, 0f);
  }

  public static void fadeOut(final Entity entity, final float duration) {
    fadeOut(entity, duration, null);
  }

  public static void recursiveFadeOut(IEntity entity, float duration) {
    if (entity != null) {
      // Entities already at alpha 0 keep their modifiers, but their children are still visited
      // below.
      if (entity.getAlpha() != 0) {
        entity.clearEntityModifiers();
        AlphaModifier alpha = new AlphaModifier(duration, entity.getAlpha(), 0f);
        entity.registerEntityModifier(alpha);
      }

      final int childCount = entity.getChildCount();
      for (int i = 0; i < childCount; i++) {
        recursiveFadeOut(entity.getChildByIndex(i), duration);
      }
    }
  }

  public static void recursiveSortChildren(IEntity entity) {
    entity.sortChildren();
    final int childCount = entity.getChildCount();
    for (int i = 0; i < childCount; i++) {
      recursiveSortChildren(entity.getChildByIndex(i));
    }
  }

  public static void setAlphaRecursive(IEntity entity, float alpha) {
    entity.setAlpha(alpha);
    final int childCount = entity.getChildCount();
    for (int i = 0; i < childCount; i++) {
      setAlphaRecursive(entity.getChildByIndex(i), alpha);
    }
  }

  public static void setBlendFunctionEntity(Shape shape) {
    shape.setBlendingEnabled(true);
    // Standard alpha blending: output = source * sourceAlpha + destination * (1 - sourceAlpha).
    shape.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
  }

  public static void setColor(IEntity entity, int color) {
    // Each 0..255 channel of the packed ARGB int becomes 0..1. For 0x80FF0000 this gives a =
    // 128/255 ≈ 0.502, r = 1, g = 0, b = 0.
    float a = Color.alpha(color) / 255f;
    float r = Color.red(color) / 255f;
    float g = Color.green(color) / 255f;
    float b = Color.blue(color) / 255f;
    entity.setColor(r, g, b, a);
  }

  public static void fadeIn(Entity entity, float duration, float alphaTo) {
    fadeIn(entity, duration, alphaTo, 0f);
  }

  public static void fadeOut(final Entity entity, final float duration, final GameScreen.CompletionCallback callback) {
    entity.clearEntityModifiers();
    // The fade starts from the entity's current alpha, so an alpha of 0.4 goes to 0 over the
    // duration.
    float alpha = entity.getAlpha();
    AlphaModifier modifier = new AlphaModifier(duration, alpha, 0.0f);
    if (callback != null) {
      modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
        @Override
        public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        }

        @Override
        public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
          callback.onCompleted();
        }
      });
    }
    entity.registerEntityModifier(modifier);
  }

  public static void fadeIn(final Entity entity, final float duration, final float alphaTo, float delay) {
    // Alpha always starts from 0, not from the entity's current alpha.
    AlphaModifier modifier1 = new AlphaModifier(duration, 0.0f, alphaTo);
    DelayModifier modifier2 = new DelayModifier(delay);
    // The delay runs first and then the fade, both in one sequence registered on the entity.
    entity.registerEntityModifier(new SequenceEntityModifier(modifier2, modifier1));
  }
}
