package com.zaldaren.mpuzzle.android.sprite.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.FloatMath;

import com.zaldaren.mpuzzle.android.gamelibrary.R;

import java.util.HashMap;
import java.util.Map;

import org.andengine.opengl.a.a_2;
import org.andengine.opengl.a.b_2;
import org.andengine.opengl.a.c_2;
import org.andengine.opengl.c.e;
import org.andengine.opengl.c.f;

/**
 * Collects a text style and the set of characters in use, then builds a font texture and a font
 * from them.
 */
public class FontBuilder
{
	private static final float PADDING = 1f;
	private static final int TEXTURE_WIDTH = 1024;
	/**
	 * Extra character slots reserved in the texture beyond the characters collected so far.
	 */
	private static final int ADDED_CHARS = 10;

	private static final f DEFAULT_TEXTURE_OPTIONS = f.a;

	private Typeface mTypeface;
	private float mSize;
	private boolean mAntiAlias;
	private int mColor;
	private Map<Character, Boolean> mChars;
	private a_2 mFont;
	private org.andengine.opengl.c.a_2 mFontTexture;


	public FontBuilder()
	{
		mTypeface = Typeface.SANS_SERIF;
		mSize = 12F;
		mAntiAlias = true;
		mColor = Color.WHITE;
		mChars = new HashMap<Character, Boolean>();
	}

	/**
	 * Create new FontBuilder object from given style
	 * 
	 * @param context Context App
	 * @param resId Resource Style 
	 * @return new FontBuilder object
	 */
	public static FontBuilder createFromStyle(Context context, int resId)
	{
		FontBuilder builder = new FontBuilder();
		builder.setStyle(context, resId);
		return builder;
	}
	
	/**
	 * Create Paint object for styling current font
	 * 
	 * @return new Paint object
	 */
	private Paint createPaint()
	{
		Paint p = new Paint();
        p.setTypeface(mTypeface);
        p.setColor(mColor);
        p.setTextSize(mSize);
        p.setAntiAlias(mAntiAlias);
        return p;
	}
	
	/**
	 * Create appropriate font for given from engine
	 * 
	 * @param pEngine
	 * @return fully created font proxy object
	 */
	public a_2 buildFont(org.andengine.b.a_2 pEngine)
	{
		return buildFont(pEngine.h(), pEngine.i());
	}
	
	/**
	 * Create appropriate font for given parameters
	 * 
	 * @param pTextureManager Texture Manager for font texture
	 * @param pVertexBufferObjectManager VertxBufferObjectManager for VertexBufferObject of font texture
	 * @return fully created font proxy object
	 */
	public a_2 buildFont(e pTextureManager, c_2 pVertexBufferObjectManager)
	{
		return createFont(getFontTexture(pTextureManager), pVertexBufferObjectManager);
	}
	
	/**
	 * Create font from given font texture
	 * 
	 * @param pTexture font texture
	 * @param pVertexBufferObjectManager VertxBufferObjectManager for VertexBufferObject of font texture
	 * @return fully created font proxy object
	 */
	public a_2 createFont(org.andengine.opengl.c.a_2 pTexture, c_2 pVertexBufferObjectManager)
	{
		// The font takes the style as it is now; later setter calls do not change an already built
		// mFont.
		mFont = b_2.a(pVertexBufferObjectManager, pTexture, mTypeface, mSize, mAntiAlias, mColor);
		
        int i = 0;
		// The characters come from a HashMap key set, so their order is not defined.
		char[] characters = new char[mChars.size()];
		for(char c : mChars.keySet())
		{
			characters[i++] = c;
		}
		mFont.a(characters);
		return mFont;
	}

	public org.andengine.opengl.c.a_2 createTexture(e pTextureManager)
	{
		int chars = (mChars.size() + ADDED_CHARS);
		float width = Math.min(org.andengine.e.g.a_2.b((mSize + PADDING) * chars), TEXTURE_WIDTH);
		
		// Glyphs per row. With a width of 256 and size 12: 256 / 13 = 19.69, minus 1 gives 18.69,
		// which rounds to 19.
		int charsWidth = Math.round((width / (mSize + PADDING)) - PADDING);

		// The height covers enough rows for all chars, and never fewer than two rows.
		int textureRows = Math.max(2, (chars + charsWidth - 1) / charsWidth);
		
		int height = org.andengine.e.g.a_2.b((mSize + PADDING) * textureRows);

		mFontTexture = new org.andengine.opengl.c.a.a.a_2(pTextureManager, (int) width, height, DEFAULT_TEXTURE_OPTIONS);
		return mFontTexture;
	}


	/**
	 * Returns the live map, so the caller's changes affect the next font build.
	 */
	public Map<Character, Boolean> getChars()
	{
		return mChars;
	}

	public int getColor()
	{
		return mColor;
	}
	
	public a_2 getFont()
	{
		return mFont;
	}
	
	public org.andengine.opengl.c.a_2 getFontTexture(e pTextureManager)
	{
		// The texture is built once. Later changes to size or characters do not resize an existing
		// texture.
		if(mFontTexture == null) {
			return createTexture(pTextureManager);
		}
		
		return mFontTexture;
	}

	public float getSize()
	{
		return mSize;
	}
	
	/**
	 * Get dimensions of the given String after using current parameters for Paint
	 * 
	 * @param pText
	 * @return Rect dimension of text
	 */
	protected Rect getTextBounds(String pText)
	{
		return getTextBounds(pText, createPaint());
	}
	
	/**
	 * Get dimensions of the given String after using given Paint object.
	 * 
	 * @param pText String for dimension measure
	 * @param pPaint Paint object as storage of information about current text settings (typeface, color etc.)
	 * @return Rect object of text dimensions
	 */
	protected Rect getTextBounds(String pText, Paint pPaint)
	{
		Rect bounds = new Rect();
		pPaint.getTextBounds(pText, 0, pText.length(), bounds);
		
		return bounds;
	}
	
	/**
	 * Get the dimensions of the given String after using current parameters for Paint
	 * 
	 * @param pText
	 * @return Rect object of text dimensions
	 */
	public Rect getTextSize(String pText)
	{
		// An empty string gives no lines, so the width is 0 and the height is minus the leading.
		String[] lines = TextUtils.split(pText, "\n");
		int linesCount = lines.length;
		int[] linesWidth = new int[linesCount];
		int textWidth = 0;
		
		Paint p = createPaint();
		
		for(int i=linesCount-1; i>=0; --i)
		{
			linesWidth[i] = getTextBounds(lines[i], p).width();
			textWidth = Math.max(textWidth, linesWidth[i]);
		}
		
		Paint.FontMetrics metrics = p.getFontMetrics();
		
		// Android reports ascent as negative, hence abs. With ascent -11.1 and descent 2.9, the
		// ceiling is 14, plus 2 gives 16.
		float fontHeight = (int)FloatMath.ceil(Math.abs(metrics.ascent) + Math.abs(metrics.descent)) + 2;
		int leading = (int)FloatMath.ceil(metrics.leading);
		
		// Leading goes only between lines. Three lines of height 16 with leading 0 give 48.
		int textHeight = Math.round((fontHeight * linesCount) + (leading*(linesCount-1)));
		
		return new Rect(0, 0, textWidth, textHeight);
	}
	
	public Typeface getTypeface()
	{
		return mTypeface;
	}
	
	public boolean isAntiAlias()
	{
		return mAntiAlias;
	}
	
	public void setAntiAlias(boolean pAntiAlias)
	{
		this.mAntiAlias = pAntiAlias;
	}

	public void setChars(Map<Character, Boolean> pChars)
	{
		// The map is kept by reference, not copied.
		this.mChars = pChars;
	}

	public void setColor(int pColor)
	{
		this.mColor = pColor;
	}
	
	public void setSize(float pSize)
	{
		this.mSize = pSize;
	}

	/**
	 * Sets parameters of current FontBuilder from given style 
	 * 
	 * @param context Context App
	 * @param resId Resource of Style
	 */
	public void setStyle(Context context, int resId)
	{
		TypedArray a = context.obtainStyledAttributes(resId, R.styleable.PopupText);
		
		// Attributes missing from the style keep the builder's current values.
		mSize = a.getDimension(R.styleable.PopupText_android_textSize, mSize);
		Typeface typeface = mTypeface;
		if(a.hasValue(R.styleable.PopupText_android_typeface))
		{
			switch (a.getInt(R.styleable.PopupText_android_typeface, 0))
			{
			case 1: typeface = Typeface.SANS_SERIF; break;
			case 2: typeface = Typeface.SERIF; break;
			case 3: typeface = Typeface.MONOSPACE; break;
			default: typeface = Typeface.DEFAULT; break;
			}
		}
		
		// textStyle is applied on top of the typeface chosen above, or on the current mTypeface if
		// the style sets no typeface.
		mTypeface = a.hasValue(R.styleable.PopupText_android_textStyle)
				? Typeface.create(typeface
						, a.getInt(R.styleable.PopupText_android_textStyle, Typeface.NORMAL))
				: typeface;
		
		mColor = a.getColor(R.styleable.PopupText_android_textColor, mColor);
		a.recycle();
	}

	public void setTypeface(Typeface pTypeface)
	{
		this.mTypeface = pTypeface;
	}
	
	public void useText(String text)
	{
		char[] chars = new char[text.length()];
		text.getChars(0, text.length(), chars, 0);
		for(char c : chars)
		{
			// Repeated characters collapse into one key; only the keys are used.
			mChars.put(c, true);
		}
	}
}
