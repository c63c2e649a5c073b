/*
 * Decorates a bitmap texture atlas source by drawing a rectangular outline, in a given color and
 * stroke width, along the edges of the bitmap.
 */
package com.rentania.mpuzzle.android.game.mask;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.BaseBitmapTextureAtlasSourceDecorator;

public class ImageTextureSource extends BaseBitmapTextureAtlasSourceDecorator
{
	private int mColor;
	private float mWidthStroke;
    
	public ImageTextureSource(IBitmapTextureAtlasSource pBitmapTextureAtlasSource,int pColor,float widthStroke)
	{
	    super(pBitmapTextureAtlasSource);
	    this.mColor=pColor;
	    mWidthStroke=widthStroke;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public BaseBitmapTextureAtlasSourceDecorator deepCopy()
	{
		return new ImageTextureSource(super.mBitmapTextureAtlasSource,mColor,mWidthStroke);
	}

	@Override
	protected void onDecorateBitmap(Canvas pCanvas)
	{
	    Paint paint = new Paint();
	    paint.setColor(mColor);
	    paint.setStrokeWidth(mWidthStroke);
	    paint.setStyle(Paint.Style.STROKE);
	    
	    // The stroke is centred on the path, so insetting by half its width keeps it inside the
	    // texture: a 4-pixel stroke on a 100x100 texture gives a rectangle from 2 to 98, and the
	    // stroke covers 0 to 100.
	    pCanvas.drawRect(mWidthStroke/2, mWidthStroke/2, getTextureWidth()-mWidthStroke/2,getTextureHeight()-mWidthStroke/2,paint);
	}
}
