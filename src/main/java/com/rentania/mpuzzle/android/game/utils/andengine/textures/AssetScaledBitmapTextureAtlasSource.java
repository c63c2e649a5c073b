/*
 * Wraps an asset bitmap source and presents it at a scale. The reported texture width and height
 * are the wrapped source's size times the scale, cut to int, and onLoadBitmap resizes the loaded
 * bitmap to that size. setScale recomputes from the unchanged base size, so repeated scales never
 * compound. For example, a 300x200 asset at scale 0.5 reports 150x100.
 */
package com.rentania.mpuzzle.android.game.utils.andengine.textures;

import android.content.Context;
import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

/**
 * Asset texture source whose bitmap is loaded scaled by a changeable factor
 */
public class AssetScaledBitmapTextureAtlasSource extends BaseTextureAtlasSource implements IScaledTextureSource
{
	private float mScale;
	private AssetBitmapTextureAtlasSource mSource;
	
	protected AssetScaledBitmapTextureAtlasSource(float scale, AssetBitmapTextureAtlasSource source)
	{
		// The int casts truncate, so a 101-pixel width at scale 0.5 gives 50, not 51; the position
		// is copied unscaled from the wrapped source.
		super(source.getTextureX(), source.getTextureY(), (int) (((float) source.getTextureWidth()) * scale), (int)( ((float) source.getTextureHeight()) * scale));

		mScale = scale;	
		mSource = source;
	}

	public static AssetScaledBitmapTextureAtlasSource create(final Context pContext, final String pAssetPath, float scale)
	{
		AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext.getAssets(), pAssetPath);
		return new AssetScaledBitmapTextureAtlasSource(scale, source);
	}
	
	@Override
	public void setScale(float scale)
	{
		mScale = scale;
		setTextureWidth((int) (((float) mSource.getTextureWidth()) * scale));
		setTextureHeight((int) (((float) mSource.getTextureHeight()) * scale));
	}

	@Override
	public float getScale()
	{
		return mScale;
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig)
	{
		Bitmap scaleBitmap = mSource.onLoadBitmap(pBitmapConfig);
		// An exact scale of 1 returns the loaded bitmap as is, with no resize or copy.
		if (getScale() == 1f)
			return scaleBitmap;
		else
		{
			Bitmap bitmap = Bitmap.createScaledBitmap(scaleBitmap, getTextureWidth(), getTextureHeight(), true);

			// createScaledBitmap may hand back the source itself when the size is unchanged
			if (bitmap != scaleBitmap)
				scaleBitmap.recycle();

			return bitmap;
		}
	}

	@Override
	public float getBaseWidth()
	{
		return mSource.getTextureWidth();
	}

	@Override
	public float getBaseHeight()
	{
		return mSource.getTextureHeight();
	}
	
	@Override
	public AssetScaledBitmapTextureAtlasSource deepCopy()
	{
		// The copy keeps the current scale but gets its own copy of the wrapped source, and its
		// size is recomputed from that copy.
		return new AssetScaledBitmapTextureAtlasSource(mScale, mSource.deepCopy());
	}
}
