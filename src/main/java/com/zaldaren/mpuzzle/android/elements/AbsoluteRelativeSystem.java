/*
 * Converts the parent-relative coordinates of RelativeSystem into absolute ones: each getter adds
 * the element's own offset to that of every ancestor, and each setter subtracts the parent's
 * absolute offset, so the stored "x" and "y" stay relative to the parent.
 */
package com.zaldaren.mpuzzle.android.elements;

import android.content.Context;

import com.zaldaren.mpuzzle.android.scene.AbstractContextGameScene;
import com.zaldaren.mpuzzle.android.utils.resolution.ResolutionElement;

public class AbsoluteRelativeSystem extends RelativeSystem {

    public AbsoluteRelativeSystem(Context context, AbstractContextGameScene scene) {
        super(context, scene);
    }

    public static AbsoluteRelativeSystem create(RelativeSystem system) {
        Context context = system.getContext();
        AbstractContextGameScene gameScene = system.getGameScene();
        return new AbsoluteRelativeSystem(context, gameScene);
    }

    @Override
    public Float getLeft(ResolutionElement sprite) {
        // Recursion ends at a null parent. With zero margins, x 10 inside a parent at x 30 inside
        // a root at x 5 gives 45.
        return sprite == null ? 0f : super.getLeft(sprite) + getLeft(sprite.getParent());
    }

    @Override
    public Float getTop(ResolutionElement sprite) {
        return sprite == null ? 0f : super.getTop(sprite) + getTop(sprite.getParent());
    }

    @Override
    public void setLeft(ResolutionElement sprite, float left) {
        super.setLeft(sprite, left - getLeft(sprite.getParent()));
    }

    @Override
    public void setTop(ResolutionElement sprite, float top) {
        super.setTop(sprite, top - getTop(sprite.getParent()));
    }
}
