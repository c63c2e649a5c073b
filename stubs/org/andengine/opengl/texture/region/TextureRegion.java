// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A rectangle of a texture; a rotated region is stored turned by 90 degrees on the texture. */
public class TextureRegion extends BaseTextureRegion {
    protected float mTextureX;
    protected float mTextureY;
    protected float mTextureWidth;
    protected float mTextureHeight;
    protected final boolean mRotated;

    public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pTextureWidth, float pTextureHeight) {
        this(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight, false);
    }

    public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pTextureWidth, float pTextureHeight, boolean pRotated) {
        super(pTexture);
        mTextureX = pTextureX;
        mTextureY = pTextureY;
        mTextureWidth = pTextureWidth;
        mTextureHeight = pTextureHeight;
        mRotated = pRotated;
    }

    @Override
    public TextureRegion deepCopy() {
        return new TextureRegion(mTexture, mTextureX, mTextureY, mTextureWidth, mTextureHeight, mRotated);
    }

    @Override
    public float getTextureX() {
        return mTextureX;
    }

    @Override
    public float getTextureY() {
        return mTextureY;
    }

    @Override
    public void setTextureX(float pTextureX) {
        mTextureX = pTextureX;
    }

    @Override
    public void setTextureY(float pTextureY) {
        mTextureY = pTextureY;
    }

    /** The region's width as shown (its height on the texture when rotated). */
    @Override
    public float getWidth() {
        return mRotated ? mTextureHeight : mTextureWidth;
    }

    @Override
    public float getHeight() {
        return mRotated ? mTextureWidth : mTextureHeight;
    }

    @Override
    public void setTextureWidth(float pTextureWidth) {
        mTextureWidth = pTextureWidth;
    }

    @Override
    public void setTextureHeight(float pTextureHeight) {
        mTextureHeight = pTextureHeight;
    }

    private float textureWidth() {
        return mTexture == null || mTexture.getWidth() == 0 ? 1 : mTexture.getWidth();
    }

    private float textureHeight() {
        return mTexture == null || mTexture.getHeight() == 0 ? 1 : mTexture.getHeight();
    }

    @Override
    public float getU() {
        return mTextureX / textureWidth();
    }

    @Override
    public float getU2() {
        return (mTextureX + mTextureWidth) / textureWidth();
    }

    @Override
    public float getV() {
        return mTextureY / textureHeight();
    }

    @Override
    public float getV2() {
        return (mTextureY + mTextureHeight) / textureHeight();
    }

    @Override
    public boolean isRotated() {
        return mRotated;
    }
}
