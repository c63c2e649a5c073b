/*
 * Builds AndEngine texture regions for image assets and keeps them by asset name in one static
 * map. On a miss, the image header gives the size, calculatePow2Size derives the atlas size
 * through MathUtils, a BitmapTextureAtlas of that size is created and loaded, and the asset is
 * placed at its top-left corner. createTextureRegion does the same work without reading or filling
 * the cache.
 */
package com.rentania.utils;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.region.TextureRegion;

import java.util.HashMap;

import org.andengine.engine.Engine;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

import com.rentania.mpuzzle.android.game.utils.MathUtils;

public class TextureRegionCache {

	private static HashMap<String, TextureRegion> cache = new HashMap<String, TextureRegion>();

	public static void clearCache() {
		// Swaps in a new empty map, so the next request for any name builds a new atlas.
		cache = new HashMap<String, TextureRegion>();
	}

	public static TextureRegion createRegion(String assetName, Engine engine,
			AssetManager assetManager) {
		// The first region built for a name is returned on every later call, even when a different
		// Engine or AssetManager is passed.
		if (cache.containsKey(assetName)) {
			return cache.get(assetName);
		} else {
			TextureRegion region = createTextureRegion(assetName, assetManager, engine);
			cache.put(assetName, region);
			return region;
		}
	}

	public static TextureRegion createTextureRegion(String aPictureName, AssetManager aAssetManager, Engine engine) {
		final Size2 size = calculatePow2Size(aPictureName);
		return createFromAssetTexture(aPictureName, engine, aAssetManager, size);
	}
	
	private static TextureRegion createFromAssetTexture(String aPictureName, Engine engine,
			AssetManager aAssetManager, final Size2 size) {
        TextureManager textureMgr = engine.getTextureManager();
        BitmapTextureAtlas texture = new BitmapTextureAtlas(textureMgr, size.getWidth(),
                size.getHeight(), TextureOptions.DEFAULT);
		texture.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, aAssetManager,
				aPictureName, 0, 0);
	}
	
	// Texture size rounded up to the next powers of two
	private static Size2 calculatePow2Size(String aPictureName) {
		final Size2 imageSize = ImageUtils.getImageSize(aPictureName);
		int height = MathUtils.getNextPow2(imageSize.getHeight());
		int width = MathUtils.getNextPow2(imageSize.getWidth());
		return new Size2(width, height);
	}
}
