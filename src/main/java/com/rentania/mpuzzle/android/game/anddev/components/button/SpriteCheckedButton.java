/*
 * Adds nothing but a constructor that passes every argument on unchanged. It behaves exactly like
 * SpriteCompoundButton: a click toggles the checked flag and notifies listeners.
 */
package com.rentania.mpuzzle.android.game.anddev.components.button;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteCheckedButton extends SpriteCompoundButton {
    public SpriteCheckedButton(float pX, float pY, TextureRegion pNormalRegion, TextureRegion pActiveRegion,
                       VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pNormalRegion, pActiveRegion, pVertexBufferObjectManager);
    }
}
