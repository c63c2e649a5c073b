package com.rentania.mpuzzle.android.game.anddev.textures.scaled;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * A bitmap atlas source that also reports a base size alongside its texture size.
 */
public interface ISizeTextureSource extends IBitmapTextureAtlasSource
{
	 
	public float getBaseWidth();
		
	public float getBaseHeight();
	
}
