/*
 * Bitmap atlas source whose size is a scale factor applied to a base width and height, both
 * readable on their own.
 */
package com.rentania.mpuzzle.android.game.utils.andengine.textures;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public interface IScaledTextureSource extends IBitmapTextureAtlasSource
{
	public void setScale(float scale);
    public float getScale();
	
	public float getBaseWidth();
	public float getBaseHeight();
}
