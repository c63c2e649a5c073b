// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;
import org.andengine.util.color.Color;

/**
 * A typeface at a size and colour on a texture. No glyphs are rendered; text is measured with an
 * android Paint so text entities get plausible sizes.
 */
public class Font {
    protected final FontManager mFontManager;
    protected final ITexture mTexture;
    protected final Typeface mTypeface;
    protected final float mSize;
    protected final boolean mAntiAlias;
    protected final Color mColor;
    private final Paint mPaint = new Paint();

    public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, Color pColor) {
        mFontManager = pFontManager;
        mTexture = pTexture;
        mTypeface = pTypeface;
        mSize = pSize;
        mAntiAlias = pAntiAlias;
        mColor = pColor;
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
        mPaint.setAntiAlias(pAntiAlias);
    }

    /** The colour as an ARGB packed int. */
    public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColorARGBPackedInt) {
        this(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, new Color(
                ((pColorARGBPackedInt >> 16) & 0xFF) / 255f, ((pColorARGBPackedInt >> 8) & 0xFF) / 255f,
                (pColorARGBPackedInt & 0xFF) / 255f, ((pColorARGBPackedInt >>> 24) & 0xFF) / 255f));
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public ITexture getTexture() {
        return mTexture;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public float getSize() {
        return mSize;
    }

    public Color getColor() {
        return mColor;
    }

    public float getLineHeight() {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent;
        return height > 0 ? height : mSize;
    }

    /** Width of one line of text at this font's size. */
    public float getTextWidth(CharSequence pText) {
        return mPaint.measureText(pText, 0, pText.length());
    }

    /** Loads the texture and registers the font with its manager. */
    public void load() {
        if (mTexture != null) {
            mTexture.load();
        }
        if (mFontManager != null) {
            mFontManager.loadFont(this);
        }
    }

    public void unload() {
        if (mTexture != null) {
            mTexture.unload();
        }
        if (mFontManager != null) {
            mFontManager.unloadFont(this);
        }
    }

    /** No glyphs are rendered, so there is nothing to prepare. */
    public void prepareLetters(char... pCharacters) {
    }
}
