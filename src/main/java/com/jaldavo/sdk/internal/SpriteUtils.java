/*
 * Static helpers for AndEngine entities. They complete an RxJava Completable when a timed modifier
 * finishes, walk an entity tree to sort it or to set alpha on every node, enable standard alpha
 * blending, and convert a packed ARGB color into float channels.
 */
package com.jaldavo.sdk.internal;

import android.graphics.Color;
import android.opengl.GLES20;
import io.reactivex.Completable;
import org.andengine.entity.IEntity;

public class SpriteUtils {

    public static Completable createFadeModifier(float duration, IEntity sprite) {
        // Nothing runs until a subscription; each subscriber attaches a new DelayModifier2 whose
        // finish completes that subscriber through FadeListener.
        return Completable.create(
                emitter -> {
                    final DelayModifier2 mod = new DelayModifier2(duration);
                    mod.addListener(new FadeListener(emitter));
                    sprite.attachChild(mod);
                });
    }

    public static void resetRecursive(IEntity sceneEntity) {
        sceneEntity.sortChildren();
        int count = sceneEntity.getChildCount();
        for (int si = 0; si < count; si++) {
            IEntity child = sceneEntity.getChild(si);
            resetRecursive(child);
        }
    }

    public static void setAlphaRecursive(IEntity sceneEntity, float alpha) {
        sceneEntity.setAlpha(alpha);
        int count = sceneEntity.getChildCount();
        for (int si = 0; si < count; si++) {
            IEntity child = sceneEntity.getChild(si);
            setAlphaRecursive(child, alpha);
        }
    }

    public static void applyDefaultBlend(ViewTransform viewTransform) {
        viewTransform.setBlendEnabled(true);
        viewTransform.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    /**
     * Each 0-255 channel is divided by 255: 0x80FF0000 gives red 1.0, green 0, blue 0 and alpha
     * about 0.502.
     */
    public static void setColor(IEntity sceneEntity, int color) {
        sceneEntity.setColorBounds(
                Color.red(color)/255f,
                Color.green(color)/255f,
                Color.blue(color)/255f,
                Color.alpha(color)/255f
        );
    }
}
