/*
 * Describes a text look (typeface, size and colour) read from a style resource and collects the
 * characters to be drawn with it. From that set it sizes a glyph texture and prepares a font.
 * getInstance keeps one style per resource id in a static map. loadAttributes fills the fields
 * from GameTextView and TypefaceView attributes. Both createTexture and buildTextFont work from
 * the collected set, so characters should be added first; letters added afterwards are not
 * prepared unless buildTextFont runs again.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;
import org.andengine.opengl.texture.ITexture;

public class TextStyle {
    private static final TextureOptions TEXTURE_OPTIONS = TextureOptions.DEFAULT;
    private ITexture texture;
    private Typeface typeface;
    private float textSize;
    private boolean linearText;
    private int textColor;
    /**
     * Used as a set: only the keys matter and each value is true, so a repeated character stays
     * one entry.
     */
    private Map<Character, Boolean> charSet;
    private TextFont textFont;
    /**
     * Static map shared by every caller; the first context to load a given resource id fixes the
     * style, and later callers get that cached instance whatever context they pass.
     */
    private static final Map<Integer, TextStyle> CACHE = new HashMap<>();

    // Styles are cached per style resource id.
    public static TextStyle getInstance(Context context, int resId) {
        TextStyle style = CACHE.get(resId);
        if (style != null) {
            return style;

        } else {
            style = new TextStyle();
            style.loadAttributes(context, resId);
            CACHE.put(resId, style);
            return style;
        }
    }

    /**
     * These defaults remain when a style leaves an attribute out, because loadAttributes passes
     * them as fallbacks; a colour of -1 is opaque white.
     */
    public TextStyle() {
        typeface = Typeface.SANS_SERIF;
        textSize = 12.0F;
        linearText = true;
        textColor = -1;
        charSet = new HashMap();
    }

    public TextFont buildTextFont(ITexture textureSource, PassManager shader) {
        this.textFont = createTextFont(shader, textureSource, this.typeface, this.textSize, this.linearText, this.textColor);
        // The array has exactly charSet.size() slots, filled in the HashMap's iteration order,
        // which is not fixed.
        char[] letters = new char[this.charSet.size()];
        int index = 0;

        for (Character c : this.charSet.keySet()) {
            letters[index++] = c;
        }
        this.textFont.prepareLetters(letters);
        return this.textFont;
    }

    public static TextFont createTextFont(PassManager shader, ITexture texture, Typeface typeface, float size, boolean linearText, int color) {
        return TextFontFactory.create(shader, texture, typeface, size, linearText, color);
    }

    public ITexture createTexture(TextureManager textureManager) {
        // Width grows with the number of characters and is capped at 1024 pixels.
        int charsetSize = this.charSet.size() + 10;
        int maxWidth = 1024;
        int charWidth = MathHelper.roundUp((float) charsetSize * (this.textSize + 1.0F));
        int twidth = charWidth > maxWidth ? maxWidth : charWidth;
        // Example with 40 characters and textSize 20: charsetSize is 50 and the raw width is 50 ×
        // 21 = 1050; if the rounded width exceeds 1024 it is capped, giving twidth 1024, so
        // countOnLine = round(1024 / 21 − 1) = 48 and theight = 50 / 48 + 2 = 3, because 50 % 48
        // is not 0. If textSize is so large that countOnLine rounds to 0, the divisions throw an
        // ArithmeticException.
        int countOnLine = Math.round((float) twidth / (this.textSize + 1.0F) - 1.0F);
        int theight = charsetSize / countOnLine + (charsetSize % countOnLine == 0 ? 0 : 2);
        int cheight = MathHelper.roundUp((float) theight * (this.textSize + 1.0F));
        this.texture = new TextureBuilder(textureManager, twidth, cheight, TEXTURE_OPTIONS);
        return this.texture;
    }

    public TextFont getTextFont() {
        return this.textFont;
    }

    public void loadAttributes(Context context, int resId) {
        TypedArray attrs = context.obtainStyledAttributes(resId, StyleableAttrs.GameTextView);
        this.textSize = attrs.getDimension(StyleableAttrs.GameTextView_android_textSize, this.textSize);
        this.textColor = attrs.getColor(StyleableAttrs.GameTextView_android_textColor, this.textColor);
        TypedArray array = context.obtainStyledAttributes(resId, StyleableAttrs.TypefaceView);
        String typefaceFontName = array.getString(StyleableAttrs.TypefaceView_fontName);
        // A fontName from TypefaceView wins outright, loaded from assets; the typeface, fontFamily
        // and textStyle attributes are then ignored.
        if (typefaceFontName != null) {
            this.typeface = Typeface.createFromAsset(context.getAssets(), typefaceFontName);
        } else {
            Typeface baseFont = this.typeface;
            if (attrs.hasValue(StyleableAttrs.GameTextView_android_typeface)) {
                // Any value other than 1 to 3, including 0, falls back to Typeface.DEFAULT.
                switch (attrs.getInt(StyleableAttrs.GameTextView_android_typeface, 0)) {
                    case 1: baseFont = Typeface.SANS_SERIF; break;
                    case 2: baseFont = Typeface.SERIF; break;
                    case 3: baseFont = Typeface.MONOSPACE; break;
                    default: baseFont = Typeface.DEFAULT; break;
                }
            }

            // fontFamily replaces the typeface choice above, and textStyle is then applied on top
            // of whichever font was chosen.
            if (attrs.hasValue(StyleableAttrs.GameTextView_android_fontFamily)) {
                String familyName = attrs.getString(StyleableAttrs.GameTextView_android_fontFamily);
                baseFont = Typeface.create(familyName, 0);
            }

            if (attrs.hasValue(StyleableAttrs.GameTextView_android_textStyle)) {
                int style = attrs.getInt(StyleableAttrs.GameTextView_android_textStyle, 0);
                baseFont = Typeface.create(baseFont, style);
            }

            this.typeface = baseFont;
        }

        array.recycle();
        attrs.recycle();
    }

    public void addCharacters(String text) {
        // A null text throws a NullPointerException here.
        char[] buff = new char[text.length()];
        text.getChars(0, text.length(), buff, 0);

        for (char ch : buff) {
            this.charSet.put(ch, true);
        }

    }
}
