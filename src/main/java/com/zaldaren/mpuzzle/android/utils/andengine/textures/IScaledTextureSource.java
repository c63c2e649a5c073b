package com.zaldaren.mpuzzle.android.utils.andengine.textures;

import org.andengine.opengl.c.a.a.a.c_2;

/**
 * A texture source with an unscaled base size kept apart from a settable scale.
 */
public interface IScaledTextureSource extends c_2 {

    /**
     * Returns the width of the raw texture without scaling
     */
    public float getBaseWidth();

    /**
     * Returns the height of the raw texture without scaling
     */
    public float getBaseHeight();

    /**
     * Returns the current scale of this texture source
     */
    public float getScale();

    /**
     * Sets the scale. The actual height and width will scaled relative to the width and height of the raw texture
     */
    public void setScale(float scale);
}
