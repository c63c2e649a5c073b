// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A rectangle of a texture, in pixels and as u/v fractions. */
public interface ITextureRegion {
    float getTextureX();

    float getTextureY();

    void setTextureX(float pTextureX);

    void setTextureY(float pTextureY);

    void setTexturePosition(float pTextureX, float pTextureY);

    float getWidth();

    float getHeight();

    void setTextureWidth(float pTextureWidth);

    void setTextureHeight(float pTextureHeight);

    void setTextureSize(float pTextureWidth, float pTextureHeight);

    void set(float pTextureX, float pTextureY, float pTextureWidth, float pTextureHeight);

    float getU();

    float getU2();

    float getV();

    float getV2();

    boolean isRotated();

    ITexture getTexture();

    ITextureRegion deepCopy();
}
