// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

/** Makes fonts on a new texture of the given size, or on a given texture. */
public final class FontFactory {
    private FontFactory() {
    }

    public static Font create(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
        return new Font(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColor);
    }

    public static Font create(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth, int pTextureHeight, Typeface pTypeface, float pSize) {
        return create(pFontManager, pTextureManager, pTextureWidth, pTextureHeight, TextureOptions.NEAREST, pTypeface, pSize, true, 0xFFFFFFFF);
    }

    public static Font create(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth, int pTextureHeight, Typeface pTypeface, float pSize, int pColor) {
        return create(pFontManager, pTextureManager, pTextureWidth, pTextureHeight, TextureOptions.NEAREST, pTypeface, pSize, true, pColor);
    }

    public static Font create(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth, int pTextureHeight, TextureOptions pTextureOptions, Typeface pTypeface, float pSize, int pColor) {
        return create(pFontManager, pTextureManager, pTextureWidth, pTextureHeight, pTextureOptions, pTypeface, pSize, true, pColor);
    }

    public static Font create(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth, int pTextureHeight, TextureOptions pTextureOptions, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
        ITexture texture = new BitmapTextureAtlas(pTextureManager, pTextureWidth, pTextureHeight, BitmapTextureFormat.RGBA_8888, pTextureOptions);
        return new Font(pFontManager, texture, pTypeface, pSize, pAntiAlias, pColor);
    }

    public static Font createFromAsset(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth, int pTextureHeight, AssetManager pAssetManager, String pAssetPath, float pSize, boolean pAntiAlias, int pColor) {
        return createFromAsset(pFontManager, pTextureManager, pTextureWidth, pTextureHeight, TextureOptions.NEAREST, pAssetManager, pAssetPath, pSize, pAntiAlias, pColor);
    }

    public static Font createFromAsset(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth, int pTextureHeight, TextureOptions pTextureOptions, AssetManager pAssetManager, String pAssetPath, float pSize, boolean pAntiAlias, int pColor) {
        return create(pFontManager, pTextureManager, pTextureWidth, pTextureHeight, pTextureOptions, typefaceFromAsset(pAssetManager, pAssetPath), pSize, pAntiAlias, pColor);
    }

    public static Font createFromAsset(FontManager pFontManager, ITexture pTexture, AssetManager pAssetManager, String pAssetPath, float pSize, boolean pAntiAlias, int pColor) {
        return new Font(pFontManager, pTexture, typefaceFromAsset(pAssetManager, pAssetPath), pSize, pAntiAlias, pColor);
    }

    /** The default typeface when the asset cannot be read. */
    private static Typeface typefaceFromAsset(AssetManager pAssetManager, String pAssetPath) {
        try {
            return Typeface.createFromAsset(pAssetManager, pAssetPath);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }
}
