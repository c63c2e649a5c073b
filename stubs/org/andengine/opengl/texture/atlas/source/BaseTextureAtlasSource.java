// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.texture.atlas.source;

public abstract class BaseTextureAtlasSource implements ITextureAtlasSource {
    protected int mTextureX;
    protected int mTextureY;
    protected int mTextureWidth;
    protected int mTextureHeight;

    public BaseTextureAtlasSource(int pTextureX, int pTextureY, int pTextureWidth, int pTextureHeight) {
        mTextureX = pTextureX;
        mTextureY = pTextureY;
        mTextureWidth = pTextureWidth;
        mTextureHeight = pTextureHeight;
    }

    @Override
    public int getTextureX() {
        return mTextureX;
    }

    @Override
    public int getTextureY() {
        return mTextureY;
    }

    @Override
    public void setTextureX(int pTextureX) {
        mTextureX = pTextureX;
    }

    @Override
    public void setTextureY(int pTextureY) {
        mTextureY = pTextureY;
    }

    @Override
    public int getTextureWidth() {
        return mTextureWidth;
    }

    @Override
    public int getTextureHeight() {
        return mTextureHeight;
    }

    @Override
    public void setTextureWidth(int pTextureWidth) {
        mTextureWidth = pTextureWidth;
    }

    @Override
    public void setTextureHeight(int pTextureHeight) {
        mTextureHeight = pTextureHeight;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + mTextureX + ", " + mTextureY + ", " + mTextureWidth + "x" + mTextureHeight + ")";
    }
}
