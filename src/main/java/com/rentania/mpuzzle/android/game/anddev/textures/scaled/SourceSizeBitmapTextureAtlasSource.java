/*
 * Wraps another bitmap atlas source and redraws its bitmap at a fixed texture size chosen by the
 * caller, while reporting the wrapped source's own size as the base size. onLoadBitmap loads the
 * wrapped bitmap and returns it unchanged if it already matches. Otherwise it either draws it as a
 * nine-patch or places it by the current ScaleType. The scale type can be changed between loads
 * through the protected accessors.
 */
package com.rentania.mpuzzle.android.game.anddev.textures.scaled;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.rentania.logging.Logger;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

public class SourceSizeBitmapTextureAtlasSource extends BaseTextureAtlasSource implements ISizeTextureSource, IBitmapTextureAtlasSource
{

	// ===========================================================
	// Fields
	// ===========================================================
	
	private IBitmapTextureAtlasSource mTextureAtlasSource;
	
	/**
	 * Only a starting value; both constructors overwrite it.
	 */
	private ScaleType mScaleType = ScaleType.STRETCH;

	// ===========================================================
	// Constructors
	// ===========================================================
	
	public SourceSizeBitmapTextureAtlasSource(IBitmapTextureAtlasSource textureAtlasSource, int textureWidth, int textureHeight, ScaleType scaleType) {
		// The atlas position comes from the wrapped source, but the width and height are the
		// target size passed in.
		super(textureAtlasSource.getTextureX(), textureAtlasSource.getTextureY(), textureWidth, textureHeight);
		mTextureAtlasSource = textureAtlasSource;
		mScaleType = scaleType;
	}
	
	@Deprecated
	public SourceSizeBitmapTextureAtlasSource(IBitmapTextureAtlasSource textureAtlasSource, int textureWidth, int textureHeight) {
		// This constructor picks CENTER_CROP, not the field's STRETCH default.
		this(textureAtlasSource, textureWidth, textureHeight, ScaleType.CENTER_CROP);
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		Bitmap bitmap = mTextureAtlasSource.onLoadBitmap(pBitmapConfig);
		// A failed load still yields a blank bitmap of the target size, so the atlas region gets
		// filled.
		if (bitmap == null) {
			Logger.e("Bitmap hasn't loaded");
			return Bitmap.createBitmap(getTextureWidth(), getTextureHeight(), pBitmapConfig);
		}
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		 
		// An exact size match is returned as is and is not recycled.
		if (getTextureWidth() == bitmapWidth && getTextureHeight() == bitmapHeight) return bitmap;
		
		Bitmap scaledBitmap;
		byte[] chunk = bitmap.getNinePatchChunk();
		// A bitmap with a valid nine-patch chunk is stretched by its patch rules to fill the whole
		// texture, and the scale type is ignored.
		if (NinePatch.isNinePatchChunk(chunk)) {
			NinePatch patch = new NinePatch(bitmap, chunk, null);
	        scaledBitmap = Bitmap.createBitmap(getTextureWidth(), getTextureHeight(), pBitmapConfig);
	        // With no density set, drawing onto this bitmap is not rescaled for screen density.
	        scaledBitmap.setDensity(Bitmap.DENSITY_NONE);
			patch.draw(new Canvas(scaledBitmap),
				new Rect(0, 0,getTextureWidth(), getTextureHeight()));
		} else {
			scaledBitmap = Bitmap.createBitmap(getTextureWidth(), getTextureHeight(), pBitmapConfig);
			scaledBitmap.setDensity(Bitmap.DENSITY_NONE);
			Canvas canvas = new Canvas(scaledBitmap);
			
			int imageWidth = bitmapWidth;
			int imageHeight = bitmapHeight;
			int padX = 0;
			int padY = 0;
			if (mScaleType == ScaleType.STRETCH) {
				imageWidth = getTextureWidth();
				imageHeight =getTextureHeight();
			}
			else {
				// Example: a 200x100 texture with a 400x100 bitmap gives scaleX 0.5 and scaleY
				// 1.0. CENTER_CROP takes 1.0, so the image is 400x100 with padX -100 and padY 0,
				// and the sides are cut off. CENTER_INSIDE takes 0.5, so it is 200x50 with padX 0
				// and padY 25, leaving bands above and below.
				double scaleX = (double)getTextureWidth() / (double)bitmapWidth;
				double scaleY = (double)getTextureHeight() / (double)bitmapHeight;
				
				double scale = 1.0;
				if (mScaleType == ScaleType.CENTER_CROP) {
					scale = Math.max(scaleX, scaleY);
				}
				if (mScaleType == ScaleType.CENTER_INSIDE) {
					scale = Math.min(scaleX, scaleY);
				}
				imageWidth = (int)Math.round((double)bitmapWidth*scale);
				imageHeight = (int)Math.round((double)bitmapHeight*scale);
				// Under CENTER_CROP the padding can be negative, which centres an oversized image
				// and clips its edges.
				padX = (getTextureWidth() - imageWidth)/2;
				padY = (getTextureHeight() - imageHeight)/2;
			}
			RectF rect = new RectF(padX, padY, padX + imageWidth, padY + imageHeight);
			Paint paint = new Paint();
			// Filtering smooths the image when the drawing scales it up or down.
			paint.setFilterBitmap(true);
			canvas.drawBitmap(bitmap, null, rect, paint);
		}
		// The wrapped source's bitmap is recycled on both scaling paths, so only the returned
		// bitmap may be used afterwards.
		bitmap.recycle();
		return scaledBitmap;
	}
	
	@Override
	public AssetBitmapTextureAtlasSource deepCopy() {
		return null;
	}

	@Override
	public float getBaseWidth()
	{
		// The base size is the wrapped source's own size, not the target texture size given to the
		// constructor.
		return mTextureAtlasSource.getTextureWidth();
	}
	
	@Override
	public float getBaseHeight()
	{
		return mTextureAtlasSource.getTextureHeight();
	}
	
	
	protected ScaleType getScaleType() {
		return mScaleType;
	}

	/**
	 * This takes effect on the next onLoadBitmap call; bitmaps already produced are not touched.
	 */
	protected void setScaleType(ScaleType scaleType) {
		mScaleType = scaleType;
	}

}
