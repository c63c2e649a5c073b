/*
 * Carousel icon for an advertised product. The icon bitmap comes from the product's preview image,
 * and its one mask is a bundled image with a localized label drawn in white. Both bitmaps are
 * built fresh on each call. getMaskKey always returns the same key, so hover state makes no
 * difference. The mask and no-update flags never change, and name and path are null.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel.views;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.market.api.data.AdProduct;
import com.zaldaren.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.zaldaren.utils.opengl.OpenGLUtils;

public class IconAd implements IIconView{
	
	private final String MASK_KEY = "puzzle_selector_getthispack_mask_3";
	private final Context mContext;
	private final AdProduct mProduct;
	
	public IconAd(AdProduct product, Context context) {
		mProduct = product;
		mContext = context;
	}
	
	@Override
	public void bitmapUpdated() {
	}

	@Override
	public Bitmap createIconBitmap() {
		// The preview is copied as an immutable bitmap, so later work does not change the
		// product's own image; if OpenGLUtils reports a wrong aspect, the copy is replaced by
		// createCorrectAspectBitmap's result.
		Bitmap sourceBitmap = mProduct.getAdProductPreviewIcon();
		Bitmap resultBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), false);
		if(OpenGLUtils.isAspectIncorrect(resultBitmap)){
			resultBitmap = OpenGLUtils.createCorrectAspectBitmap(resultBitmap);
		}
		return resultBitmap;
	}

	@Override
	public String getMaskKey(boolean hover) {
		return MASK_KEY;
	}

	@Override
	public Bitmap createMaskBitmap(String maskKey) {
		Bitmap maskBitmap = null;
		// Only this icon's own key yields a mask, and any other key returns null. maskKey must not
		// be null, because equals is called on it.
		if(maskKey.equals(MASK_KEY)){
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inScaled false together with DENSITY_NONE keeps the mask at its stored pixel size
			// rather than scaling it to screen density.
			options.inScaled = false;
			maskBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.puzzle_selector_getthispack_mask_3, options);
			maskBitmap.setDensity(Bitmap.DENSITY_NONE);
			return drawText(maskBitmap);
		}
		return maskBitmap;
	}
	
	private Bitmap drawText(Bitmap maskBitmap){
		// getConfig can return null for some bitmap formats, so ARGB_8888 is used instead; the
		// copy must be mutable for Canvas to draw on it.
		Config configBmp = maskBitmap.getConfig();
		if (configBmp == null) {
			configBmp = Config.ARGB_8888;
		}
		Bitmap resultBitmap = maskBitmap.copy(configBmp, true);
		Resources resources = mContext.getResources();
		String text = resources.getString(R.string.ps_item_getit);
		final float textSize = resources.getDimension(R.dimen.puzzle_selector_view_pack_text);
		final int pixelOffsetFromTop = resources.getDimensionPixelSize(R.dimen.puzzle_selector_view_pack_margin);
		AssetManager assetManager = resources.getAssets();
		Typeface fontBlack = Typeface.createFromAsset(assetManager, resources.getString(R.string.font_bold));
		
		Canvas canvas = new Canvas(resultBitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(textSize);
		paint.setTypeface(fontBlack);
		paint.setShadowLayer(1, 0, 1, Color.WHITE);
		
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		// drawText places the baseline at y, so adding half the text height roughly centres the
		// label; for a 200x100 mask with 80x20 text bounds and a margin of 10, x = 60 and y = 70.
		int x = (resultBitmap.getWidth() - bounds.width())/2;
		int y = (resultBitmap.getHeight() + bounds.height())/2+pixelOffsetFromTop;

		canvas.drawText(text, x, y, paint);

		return resultBitmap;
	}

	@Override
	public boolean isHaveChangeMaskAnimation() {
		return false;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public boolean isBitmapNeedUpdate() {
		return false;
	}

	@Override
	public String getPath() {
		return null;
	}

}
