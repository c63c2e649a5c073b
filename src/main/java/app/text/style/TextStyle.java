/*
 * Describes one game text style (typeface, size, colour, anti-aliasing) and turns it into an
 * AndEngine Font sized for just the characters it will draw. Callers record text through useText,
 * which fills the usedChars set. getFontTexture then sizes and caches a texture atlas from that
 * set, and createFont builds the Font on it and pre-renders every recorded character. Styles read
 * from Android style resources by setStyle are cached per id in createFromStyle. getTextSize
 * measures text with an Android Paint carrying the same settings.
 */
package app.text.style;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.font.FontFactory;

import org.andengine.opengl.texture.TextureOptions;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.resource2.StyleableResources;

import org.andengine.engine.Engine;

import org.andengine.util.math.MathUtils;

public class TextStyle {

    private static final TextureOptions defaultFormat = TextureOptions.g;
    /**
     * Keyed only by style id: the Context of the first request for an id decides its values, and
     * later requests reuse them.
     */
    private static final Map<Integer, TextStyle> styleCache = new HashMap();
    private float textSize;
    private int color;
    private boolean antiAlias;
    private Typeface typeface;
    /**
     * Used as a set: only the keys matter, and useText always stores TRUE.
     */
    private Map<Character, Boolean> usedChars;

    private Font font;
    /**
     * Created once by getFontTexture and then reused, so characters added afterwards do not resize
     * it.
     */
    private ITexture texture;

    public TextStyle() {
        typeface = Typeface.SANS_SERIF;
        textSize = 12.0f;
        antiAlias = true;
        color = Color.WHITE;
        usedChars = new HashMap<>();
    }

    private Paint createPaint() {
        final Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setAntiAlias(antiAlias);
        return paint;
    }

    public static Font build(FontManager fontRenderer, TextureManager textureManager, int width, int height, Typeface typeface, float size, int color) {
        return FontFactory.create(fontRenderer, textureManager, width, height, defaultFormat, typeface, size, color);
    }

    public static Font buildFromAsset(FontManager fontRenderer, TextureManager textureManager, int width, int height, AssetManager assets, String path, float size, boolean antiAlias, int color) {
        return FontFactory.createFromAsset(fontRenderer, textureManager, width, height, defaultFormat, assets, path, size, antiAlias, color);
    }

    /**
     * Returns the cached style when present; otherwise reads the resource once and stores the
     * result. Changes made through setters on the returned object are therefore seen by every
     * later caller of the same id.
     */
    public static TextStyle createFromStyle(Context context, int styleId) {
        TextStyle style = styleCache.get(styleId);
        if(style != null) {
            return style;
        }
        final TextStyle newStyle = new TextStyle();
        newStyle.setStyle(context, styleId);
        styleCache.put(styleId, newStyle);
        return newStyle;
    }

    protected Rect measureBounds(String text, Paint paint) {
        final Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    public Font buildFont(TextureManager engine, FontManager fontRenderer) {
        return createFont(getFontTexture(engine), fontRenderer);
    }

    /**
     * Builds a new Font on the given texture, replacing the stored one, then prepares each
     * character recorded by useText so its glyph is rendered up front. The map's iteration order
     * decides the order passed to prepareLetters.
     */
    public Font createFont(ITexture fontTexture, FontManager fontRenderer) {
        font = build(fontRenderer, fontTexture, typeface, textSize, antiAlias, color);
        char[] prepareString = new char[usedChars.size()];
        int index = 0;
        for(Character c : usedChars.keySet()){
            prepareString[index++] = c.charValue();
        }
        font.prepareLetters(prepareString);
        return font;
    }

    /**
     * Width allows one cell per used character plus ten spare cells, each textSize + 1 wide,
     * rounded up to a power of two and capped at 1024. Example: 30 characters at size 20 give
     * count 40 and cells of 21. That makes 840, which rounds to 1024. lettersInLine is then
     * round(1024 / 21 - 1) = 48. The 40 characters fill one partial line, and with the spare line
     * that is 2 * 21 = 42, so the height becomes 64.
     */
    public ITexture createTexture(TextureManager engine) {
        final int count = usedChars.size() + 10;
        final float letterHeight = textSize + 1;
        int textureWidth = MathUtils.nextPowerOfTwo(count * letterHeight);
        if(textureWidth > 1024) {
            textureWidth = 1024;
        }
        final int lettersInLine = Math.round(textureWidth / letterHeight - 1);
        // full lines, a partly filled line and one spare line
        final int textureHeight = MathUtils.nextPowerOfTwo((count / lettersInLine + (count % lettersInLine == 0 ? 0 : 1) + 1) * letterHeight);
        texture = new BitmapTextureAtlas(engine, textureWidth, textureHeight, defaultFormat);
        return texture;
    }

    public Map<Character, Boolean> getChars() {
        return usedChars;
    }

    public int getColor() {
        return color;
    }

    public Font getFont() {
        return font;
    }

    /**
     * The size comes from usedChars at the first call, so useText must see all needed text before
     * this.
     */
    public ITexture getFontTexture(TextureManager engine) {
        return texture == null ? createTexture(engine) : texture;
    }

    public float getSize() {
        return textSize;
    }

    /**
     * Width is the widest line's bounds. Height per line is ascent plus descent rounded up, plus 2
     * pixels of spacing. That is multiplied by the line count, and the rounded-up leading is added
     * between lines. Example: ascent -18.5 and descent 4.9 give 24 + 2 = 26 per line, so three
     * lines with zero leading measure 78.
     */
    public Rect getTextSize(String text) {
        final String[] lines = TextUtils.split(text, "\n");
        final int lineCount = lines.length;
        final int[] x = new int[lineCount];
        final Paint paint = createPaint();
        int width = 0;
        for(int i = lineCount - 1; i >= 0; --i) {
            final Rect bounds = measureBounds(lines[i], paint);
            x[i] = bounds.width();
            width = Math.max(width, x[i]);
        }
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int lineHeight = (int)Math.ceil(Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent));
        final int lineSpacing = 2;
        lineHeight += lineSpacing;
        lineHeight *= lineCount;
        final int leading = (int)Math.ceil(fontMetrics.leading);
        lineHeight += (lineCount - 1) * leading;
        return new Rect(0, 0, width, lineHeight);
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }

    /**
     * Stores the given map itself, so later useText calls write into the caller's map.
     */
    public void setChars(Map<Character, Boolean> chars) {
        usedChars = chars;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSize(float size) {
        textSize = size;
    }

    /**
     * A fontName attribute loads that asset typeface and skips the other typeface attributes.
     * Otherwise the android typeface enum picks a base face, a fontFamily replaces it, and
     * textStyle is applied last to whichever was chosen; for example, typeface 3 with textStyle 1
     * gives a bold MONOSPACE. Size and colour keep their current values when the style lacks them.
     */
    public void setStyle(Context context, int styleId) {
        TypedArray array = context.obtainStyledAttributes(styleId, StyleableResources.GameTextView);
        textSize = array.getDimension(StyleableResources.GameTextView_android_textSize, textSize);
        color = array.getColor(StyleableResources.GameTextView_android_textColor, color);

        TypedArray typefaceArray = context.obtainStyledAttributes(styleId, StyleableResources.TypefaceView);
        final String fontName = typefaceArray.getString(StyleableResources.TypefaceView_fontName);
        if(fontName != null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        } else {
            Typeface typeface = this.typeface;

            if (array.hasValue(StyleableResources.GameTextView_android_typeface)) {
                switch (array.getInt(StyleableResources.GameTextView_android_typeface, 0)) {
                    case 1: typeface = Typeface.SANS_SERIF; break;
                    case 2: typeface = Typeface.SERIF; break;
                    case 3: typeface = Typeface.MONOSPACE; break;
                    default: typeface = Typeface.DEFAULT; break;
                }
            }
            if(array.hasValue(StyleableResources.GameTextView_android_fontFamily)) {
                final String family = array.getString(StyleableResources.GameTextView_android_fontFamily);
                // Style 0 is Typeface.NORMAL, so the family starts regular and any textStyle below
                // adds bold or italic.
                typeface = Typeface.create(family, 0);
            }
            if (array.hasValue(StyleableResources.GameTextView_android_textStyle)) {
                int style = array.getInt(StyleableResources.GameTextView_android_textStyle, 0);
                typeface = Typeface.create(typeface, style);
            }
            this.typeface = typeface;
        }
        // Both arrays are recycled only after every read, since a recycled TypedArray must not be
        // read again.
        typefaceArray.recycle();
        array.recycle();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Duplicate characters leave the set unchanged, and empty text adds nothing.
     */
    public void useText(String text) {
        final int count = text.length();
        final char[] chars = new char[count];
        text.getChars(0, text.length(), chars, 0);

        for(int i = 0; i < count; ++i) {
            final char c = chars[i];
            usedChars.put(Character.valueOf(c), Boolean.TRUE);
        }
    }

    public static Font build(FontManager fontRenderer, ITexture texture, Typeface typeface, float size, boolean antiAlias, int color) {
        return FontFactory.create(fontRenderer, texture, typeface, size, antiAlias, color);
    }

    public Font buildFont(Engine engine) {
        return buildFont(engine.getTextureManager(), engine.getFontManager());
    }
}
