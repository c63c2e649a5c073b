/*
 * Builds AndEngine texture regions from asset images, each in its own atlas sized from the image.
 * A static map from asset path to region lets repeated createRegion calls reuse one region. On a
 * cache miss, createRegion falls back to the uncached createTextureRegion.
 */
package com.rentania.utils;

import android.content.Context;

import com.rentania.mpuzzle.android.game.utils.MathUtils;

import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

public class TextureRegionUtils {
    private static HashMap<String, TextureRegion> cache = new HashMap<>();

    /**
     * The cache key is the path alone, so a later call with a different engine still gets the
     * region built for the first one.
     */
    public static TextureRegion createRegion(String path, Engine engine) {
        if (cache.containsKey(path)) {
            return cache.get(path);
        }
        TextureRegion region = createTextureRegion(path, engine);
        cache.put(path,  region);
        return region;
    }

    public static void clearCache() {
        // Only drops the map's references; atlases that were already loaded are not unloaded here.
        cache = new HashMap<>();
    }

    public static TextureRegion createTextureRegion(String path, Engine engine) {
        return createTextureRegion(path, engine, calcRegionSize(path));
    }

    private static TextureRegion createTextureRegion(String path, Engine engine, Size2 size) {
        TextureManager manager = engine.getTextureManager();
        // Each call makes a new atlas, so every call to the public uncached overload creates a
        // fresh texture.
        BitmapTextureAtlas atlas = new BitmapTextureAtlas(manager, size.getWidth(), size.getHeight(), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        atlas.load();
        Context app = ResUtils.getInstance().getAppContext();
        return BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, app.getAssets(), path, 0, 0);
    }

    private static Size2 calcRegionSize(String path) {
        Size2 size = ImageUtils.getImageSize(path);
        int height = MathUtils.getNextPow2(size.getHeight());
        int width = MathUtils.getNextPow2(size.getWidth());
        return new Size2(width, height);
    }
}
