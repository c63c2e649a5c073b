/*
 * Packs a button's active and inactive bitmaps into one power-of-two texture atlas with a
 * two-pixel gap between them. It picks the side-by-side or stacked layout, whichever needs the
 * smaller atlas area. The active image always sits at the origin. createTexture only delegates to
 * createBitmapTexture.
 */
package com.rentania.mpuzzle.android.game.anddev.components.button;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.util.math.MathUtils;

public final class FactoryTextureButton {
	
	private static final int FREE_SPACE = 2;

	private FactoryTextureButton() {

	}
	
	public static Texture createTexture(TextureManager pTextureManager, TextureOptions pTextureOptions, 
			IBitmapTextureAtlasSource atlasActiveSource, IBitmapTextureAtlasSource atlasInactiveSource){
		
		return createBitmapTexture(pTextureManager, pTextureOptions, atlasActiveSource, atlasInactiveSource);
	}
	
	public static BitmapTextureAtlas createBitmapTexture(TextureManager pTextureManager, TextureOptions pTextureOptions, 
			IBitmapTextureAtlasSource atlasActiveSource, IBitmapTextureAtlasSource atlasInactiveSource){
		
		int activeX = atlasActiveSource.getTextureWidth();
		int activeY = atlasActiveSource.getTextureHeight();
		int inactiveX = atlasInactiveSource.getTextureWidth();
		int inactiveY = atlasInactiveSource.getTextureHeight();
		
		//Collect possible texture atlas sizes
		int yHorizontal = MathUtils.nextPowerOfTwo(Math.max(activeX, inactiveX));
		int xHorizontal = MathUtils.nextPowerOfTwo(Math.max(activeY, inactiveY));
		int yVertical = MathUtils.nextPowerOfTwo(inactiveX + activeX + FREE_SPACE);
		int xVertical = MathUtils.nextPowerOfTwo(inactiveY + activeY + FREE_SPACE);
		
		BitmapTextureAtlas atlas = null;
		
		//Choose the smaller atlas: side by side or one above the other
		if (xVertical * yHorizontal > yVertical * xHorizontal){
			atlas = new BitmapTextureAtlas(pTextureManager ,yVertical, xHorizontal,
					pTextureOptions);
			atlas.addTextureAtlasSource(atlasActiveSource, 0, 0);
			// Side by side: the inactive image starts after the active width plus the gap.
			atlas.addTextureAtlasSource(atlasInactiveSource, activeX + FREE_SPACE, 0);
		} else {
			atlas = new BitmapTextureAtlas(pTextureManager ,yHorizontal, xVertical,
					pTextureOptions);
			atlas.addTextureAtlasSource(atlasActiveSource, 0, 0);
			// Stacked: the inactive image starts below the active height plus the gap.
			atlas.addTextureAtlasSource(atlasInactiveSource, 0, activeY + FREE_SPACE);			
		}
		
		return atlas;
	}
}
