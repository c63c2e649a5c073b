/*
 * Draws a rectangular outline in a set color and stroke width onto the texture's canvas. Each copy
 * method builds a new instance holding the same wrapped source, color and width.
 */
package com.zaldaren.mpuzzle.android.mask;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.andengine.opengl.c.a.a.a.a.a_2;
import org.andengine.opengl.c.a.a.a.c_2;
import org.andengine.opengl.c.a.b.b_2;

public class ImageTextureSource extends a_2 {

	private float mWidthStroke;

	private int mColor;

	public ImageTextureSource(c_2 pBitmapTextureAtlasSource, int pColor, float pWidthStroke) {
		super(pBitmapTextureAtlasSource);

		mColor = pColor;
		mWidthStroke = pWidthStroke;
	}

	@Override
	public a_2 deepCopy_2() {
		return new ImageTextureSource(this.mBitmapTextureAtlasSource, mColor, mWidthStroke);
	}

	@Override
	public c_2 deepCopy() {
		return this.deepCopy_2();
	}

	@Override
	public b_2 deepCopy_3() {
		return this.deepCopy_2();
	}

	@Override
	protected void onDecorateBitmap(final Canvas pCanvas) {
		final Paint paint = new Paint();
		paint.setColor(mColor);
		paint.setStrokeWidth(mWidthStroke);
		paint.setStyle(Paint.Style.STROKE);
		// The stroke is centred on the path, so insetting each edge by half the width keeps the
		// line inside the texture: width 4 on a 100x100 texture draws from 2 to 98.
		pCanvas.drawRect(mWidthStroke / 2f, mWidthStroke / 2f, this.getTextureWidth() - mWidthStroke / 2f, this.getTextureHeight() - mWidthStroke
				/ 2f, paint);
	}

}
