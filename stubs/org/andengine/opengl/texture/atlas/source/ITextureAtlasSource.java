// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.texture.atlas.source;

/** Where a source sits on its atlas and how big it is. */
public interface ITextureAtlasSource {
    int getTextureX();

    int getTextureY();

    void setTextureX(int pTextureX);

    void setTextureY(int pTextureY);

    int getTextureWidth();

    int getTextureHeight();

    void setTextureWidth(int pTextureWidth);

    void setTextureHeight(int pTextureHeight);

    ITextureAtlasSource deepCopy();
}
