/*
 * A push button whose checked flag pins it to the pressed region whatever the touch state.
 * Clicking does not change the flag, so callers set it through setChecked.
 */
package com.rentania.mpuzzle.android.game.anddev.components.button;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteCheckButton extends SpriteButton {
    boolean mChecked = false;
    protected TextureRegion mTextureRegionInactive;

    public SpriteCheckButton(float pX, float pY, TextureRegion pNormalRegion, TextureRegion pActiveRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pNormalRegion, pActiveRegion, pVertexBufferObjectManager);
        mTextureRegionInactive = pActiveRegion;
    }

    @Override
    public ITextureRegion getTextureRegion() {
        // The checked flag wins over the touch state.
        if(mChecked)
            return mTextureRegionActive;
        ITextureRegion region;
        if (mTextureRegionActive == null || (getState() != SpriteButton.STATE_ACTIVE))
            region = super.getTextureRegion();
        else
            region = mTextureRegionActive;
        return region;
    }

    /**
     * Only stores the flag. Texture coordinates are rebuilt in setState, so the new region is
     * drawn after the next state change.
     */
    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public boolean isChecked(){
        return mChecked;
    }
}
