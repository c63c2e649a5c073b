// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public abstract class BaseTextureRegion implements ITextureRegion {
    protected final ITexture mTexture;

    public BaseTextureRegion(ITexture pTexture) {
        mTexture = pTexture;
    }

    @Override
    public ITexture getTexture() {
        return mTexture;
    }

    @Override
    public void setTexturePosition(float pTextureX, float pTextureY) {
        setTextureX(pTextureX);
        setTextureY(pTextureY);
    }

    @Override
    public void setTextureSize(float pTextureWidth, float pTextureHeight) {
        setTextureWidth(pTextureWidth);
        setTextureHeight(pTextureHeight);
    }

    @Override
    public void set(float pTextureX, float pTextureY, float pTextureWidth, float pTextureHeight) {
        setTexturePosition(pTextureX, pTextureY);
        setTextureSize(pTextureWidth, pTextureHeight);
    }
}
