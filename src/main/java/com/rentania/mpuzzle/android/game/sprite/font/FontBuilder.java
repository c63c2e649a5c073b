/*
 * Collects font settings and a set of characters, sizes a texture atlas to fit them, then creates
 * an AndEngine Font and prepares those glyphs. Callers configure the builder first with the
 * setters, setStyle or useText, then call buildFont, which creates the texture if it does not
 * exist yet and then the font. A static cache keyed by style resource id returns the same builder
 * for repeated requests. Text can also be measured with a Paint made from the same settings.
 */
package com.rentania.mpuzzle.android.game.sprite.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import game.scene.R;

import java.util.HashMap;
import java.util.Map;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.math.MathUtils;

public class FontBuilder{
	private static final TextureOptions DEFAULT_TEXTURE_OPTIONS = TextureOptions.NEAREST;

	private static final float PADDING = 1.0f;
	private static final int ADDED_CHARS = 10;
	
	private static final int TEXTURE_WIDTH = 1024;
	/**
	 * Lives for the whole process, so each cached builder, with its chars, texture and font, is
	 * shared by every caller that asks for the same style id.
	 */
	private static final Map<Integer, FontBuilder> mStyledFonts = new HashMap<Integer, FontBuilder>();
	
	private Font mFont;
	
	private Typeface mTypeface = Typeface.SANS_SERIF;
	private float mSize = 12.0f;
	private boolean mAntiAlias = true;
	/**
	 * As an ARGB int, -1 has every bit set, which is opaque white.
	 */
	private int mColor = -1;
	/**
	 * Used as a set; only the keys are read.
	 */
	private Map<Character, Boolean> mChars = new HashMap<Character, Boolean>();

	private ITexture mFontTexture;
	
	public Typeface getTypeface() {
		return mTypeface;
	}
	public void setTypeface(Typeface typeface) {
		this.mTypeface = typeface;
	}
	public float getSize() {
		return mSize;
	}
	public void setSize(float size) {
		this.mSize = size;
	}
	public boolean isAntiAlias() {
		return mAntiAlias;
	}
	public void setAntiAlias(boolean antiAlias) {
		this.mAntiAlias = antiAlias;
	}
	public int getColor() {
		return mColor;
	}
	public void setColor(int color) {
		this.mColor = color;
	}	
	public Map<Character, Boolean> getChars() {
		return mChars;
	}
	public void setChars(Map<Character, Boolean> chars) {
		this.mChars = chars;
	}
	/**
	 * The texture is created only once, so later changes to size or chars do not resize it.
	 */
	public ITexture getFontTexture(TextureManager tm) {
		if(mFontTexture == null) {
			return createTexture(tm);
		}
		
		return mFontTexture;
	}
	
	public Font getFont(){
		return mFont;
	}
	
	public ITexture createTexture(TextureManager tm) {
		// Reserves ten extra glyph slots beyond the characters registered so far.
		int charsCount = mChars.size() + ADDED_CHARS; 
		
		// Example: size 12 with 20 chars gives charsCount 30, and 13 times 30 is 390, which rounds
		// up to a width of 512. That gives horLetters round(512/13 - 1), which is 38. strCount is
		// then 0 plus 2, which is 2, so the height is nextPowerOfTwo(26), which is 32.
		int width = MathUtils.nextPowerOfTwo((mSize + PADDING) * charsCount);
		width = width > TEXTURE_WIDTH ? TEXTURE_WIDTH : width;
		int horLetters = Math.round( width/(mSize + PADDING) - PADDING);
		
		// A count that divides evenly gives exactly the quotient in rows; any remainder adds two
		// rows.
		int strCount = charsCount / horLetters + (charsCount % horLetters == 0 ? 0 : 2);
		
		int height = MathUtils.nextPowerOfTwo((mSize + PADDING) * strCount);
		mFontTexture = new BitmapTextureAtlas(tm, width, height, DEFAULT_TEXTURE_OPTIONS);
		return mFontTexture;
	}
	
	public Font buildFont(TextureManager tm, FontManager fm) {
		// Makes sure mFontTexture is set before it is passed on, since the result of this call is
		// not used.
		getFontTexture(tm);
		return createFont(mFontTexture, fm);
	}
	
	public Font buildFont(Engine engine) {
		return buildFont(engine.getTextureManager(), engine.getFontManager());
	}
	
	/**
	 * Each call creates a new Font and replaces mFont. Letters are prepared in the HashMap's
	 * iteration order.
	 */
	public Font createFont(ITexture texture, FontManager fm) {
		mFont = FontFactory.create(fm, texture, mTypeface, mSize, mAntiAlias, mColor);

		char[] chars = new char[mChars.size()];
		int index = 0;
		for(Character c : mChars.keySet()) {
			chars[index++] = c;
		}
		
		mFont.prepareLetters(chars);
		
		return mFont;
	}
	
	/**
	 * Mirrors the font settings so measurements match what the Font renders.
	 */
	private Paint createPaint() {
		Paint paint = new Paint();

		paint.setTypeface(mTypeface);
		paint.setColor(mColor);
		paint.setTextSize(mSize);
		paint.setAntiAlias(mAntiAlias);
		
		return paint;
	}
	
	protected Rect getTextBounds(String message) {
		return getTextBounds(message, createPaint());
	}
	
	protected Rect getTextBounds(String message, Paint paint) {
		Rect bounds = new Rect();
		paint.getTextBounds(message, 0, message.length(), bounds);
		return bounds;
	}
	
	/**
	 * Duplicate characters collapse into one key. Text must be registered before buildFont for its
	 * glyphs to be prepared and for the texture to be sized for them.
	 */
	public void useText(String text) {
		char[] chars = new char[text.length()];
		text.getChars(0, text.length(), chars, 0);
		for(char c : chars) {
			mChars.put(c, true);
		}
	}
	
	/**
	 * The width is the widest line's ink bounds. The height for each line is
	 * ceil(|ascent|+|descent|)+2, plus ceil(leading) between lines. For example, two lines with
	 * ascent -11.1, descent 2.9 and leading 0 give 16 times 2, which is 32.
	 */
	public Rect getTextSize(String text) {
		String[] lines = TextUtils.split(text, "\n");
		int lineCount = lines.length;
		int[] lineWidths = new int[lines.length];
		int textWidth = 0;
		int textHeight = 0;
		Paint paint = createPaint();
		for (int i = lineCount - 1; i >=0; i--) {
			lineWidths[i] = getTextBounds(lines[i], paint).width();
			textWidth = Math.max(textWidth, lineWidths[i]);
		}
		final Paint.FontMetrics fontMetrics = paint.getFontMetrics();

		textHeight = Math.round(lineCount * ((int)Math.ceil(Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent)) + 2.0f)
				+ (lineCount - 1) * (int) Math.ceil(fontMetrics.leading));
		return new Rect(0, 0, textWidth, textHeight);
	}
	
	/**
	 * Size and color fall back to the current values when the style lacks them. getDimension
	 * returns pixels.
	 */
	public void setStyle(Context context, int id) {
		TypedArray gameTextArray = context.obtainStyledAttributes(id, R.styleable.GameTextView);
		mSize = gameTextArray.getDimension(R.styleable.GameTextView_android_textSize, mSize);
		mColor = gameTextArray.getColor(R.styleable.GameTextView_android_textColor, mColor);
		TypedArray typefaceArray = context.obtainStyledAttributes(id, R.styleable.TypefaceView);
		String typefacePath = typefaceArray.getString(R.styleable.TypefaceView_fontName);
		// An asset font path takes precedence over the typeface and textStyle attributes.
		if (typefacePath != null) {
			mTypeface = Typeface.createFromAsset(context.getAssets(), typefacePath);
		} else {
			int typeFace = Typeface.NORMAL;
			Typeface tf = mTypeface;
			// If only textStyle is present, the style is applied to the current mTypeface.
			if(gameTextArray.hasValue(R.styleable.GameTextView_android_typeface)) {
				switch (gameTextArray.getInt(R.styleable.GameTextView_android_typeface, 0)) {
				case 1: tf = Typeface.SANS_SERIF; break;
				case 2: tf = Typeface.SERIF; break;
				case 3: tf = Typeface.MONOSPACE; break;
				default: tf = Typeface.DEFAULT; break;
				}
			}
			if(gameTextArray.hasValue(R.styleable.GameTextView_android_textStyle)) {
				tf = Typeface.create(tf, gameTextArray.getInt(R.styleable.GameTextView_android_textStyle, typeFace));
			}
			mTypeface = tf;
		}
		
		typefaceArray.recycle();
		gameTextArray.recycle();
	}
	
	/**
	 * Later calls with the same id return the cached instance, so the context and the style are
	 * not read again.
	 */
	public static FontBuilder createFromStyle(Context context, int id) {
		FontBuilder fontBuilder = mStyledFonts.get(id);
		if(fontBuilder != null) {
			return fontBuilder;
		}
		fontBuilder = new FontBuilder();
		fontBuilder.setStyle(context, id);
		mStyledFonts.put(id, fontBuilder);
		return fontBuilder;
	}
}
