/*
 * Picasso transformation that crops a picture into an avatar shape and overlays a frame. The
 * constructor decodes a mask and a border drawable for the chosen size. transform scales the
 * picture to cover the mask, paints it through the mask's alpha, draws the border on top and
 * returns a bitmap the size of the mask. key gives each size its own cache key.
 */
package com.rentania.utils.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.ResUtils;
import com.squareup.picasso.Transformation;

public class MaskedBorderCircleTransform implements Transformation {
	private final Paint mPaintMask;
	private final Paint mPaintBorder;

	private Bitmap mMaskBitmap;
    private Bitmap mBorderBitmap;
	private Bitmap mPictureBitmap;
	private CircleType mType;
	
	public enum CircleType{BIG, MIDDLE, MINI}

    public MaskedBorderCircleTransform(CircleType type) {
    	mPaintMask = new Paint();
    	mPaintBorder = new Paint();
    	
    	Context context = ResUtils.getInstance().getAppContext();
        Bitmap mask = null;
        Bitmap border = null;
    	switch(type){
	    	case BIG:
	    		// extractAlpha keeps only the mask's alpha, so drawing it later with a shader
	    		// paint fills its opaque area with the picture instead of the mask's own colors.
	    		mask = BitmapFactory.decodeResource(context.getResources(), R.drawable.notify_big_avatar_mask).extractAlpha();
				border = BitmapFactory.decodeResource(context.getResources(), R.drawable.notify_big_avatar);
				break;
				
			case MINI:
				mask = BitmapFactory.decodeResource(context.getResources(), R.drawable.notify_mini_avatar_mask).extractAlpha();
				border = BitmapFactory.decodeResource(context.getResources(), R.drawable.notify_mini_avatar);
				break;
				
			case MIDDLE:
			default:
				mType = CircleType.MIDDLE;
				mask = BitmapFactory.decodeResource(context.getResources(), R.drawable.notify_with_icon_avatar_mask).extractAlpha();
				border = BitmapFactory.decodeResource(context.getResources(), R.drawable.notify_with_icon_avatar);
				break;
    	}
		mMaskBitmap = mask;
        mBorderBitmap = border;
        mType = type;
    }
    
    private void updateScaleMaskMatrix(BitmapShader shader) {
    	if (mPictureBitmap == null) {
	        return;
    	}

    	if(mMaskBitmap == null) return;
    	
    	final int maskWidth = mMaskBitmap.getWidth();
        final int maskHeight = mMaskBitmap.getHeight();
    	
    	final int bitmapWidth = mPictureBitmap.getWidth();
        final int bitmapHeight = mPictureBitmap.getHeight();
    	
    	// Taking the larger ratio makes the picture cover the mask fully, and the translation
    	// centers the overflow. Example: a 100x100 mask and a 200x100 picture give ratios 0.5 and
    	// 1.0, so the scale is 1.0 and the translation is (-50, 0), cutting 50 pixels from each
    	// side.
    	final float scaleMaskWidth = (float)maskWidth/(float)bitmapWidth;
        final float scaleMaskHeight = (float)maskHeight/(float)bitmapHeight;

        final float scaleMask = Math.max(scaleMaskWidth, scaleMaskHeight);
        
        Matrix matrixMask = new Matrix();
	    matrixMask.setScale(scaleMask, scaleMask);
	    matrixMask.postTranslate((maskWidth-bitmapWidth*scaleMask)/2, (maskHeight-bitmapHeight*scaleMask)/2);
	    
	    shader.setLocalMatrix(matrixMask);
    }

	
	@Override
	public Bitmap transform(Bitmap source) {
		// Stored before updateScaleMaskMatrix, which reads this field to size the shader matrix.
		mPictureBitmap = source;
		BitmapShader shader = new BitmapShader(mPictureBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		mPaintMask.setShader(shader);
		updateScaleMaskMatrix(shader);
        mPaintMask.setAntiAlias(true);
        mPaintBorder.setAntiAlias(true);

		final Bitmap output;
		if(source == null) {
			output = null;
		} else {
			// Falls back to ARGB_8888 when the source reports no config.
			Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
			output = Bitmap.createBitmap(mMaskBitmap.getWidth(), mMaskBitmap.getHeight(), config);
			Canvas canvas = new Canvas(output);
			canvas.drawBitmap(mMaskBitmap, 0, 0, mPaintMask);
			canvas.drawBitmap(mBorderBitmap, 0, 0, mPaintBorder);

			// Picasso expects the source to be recycled when a different bitmap is returned.
			source.recycle();
		}
	    return output;
	}

	@Override
	public String key() {
		String key = null;
		switch (mType) {
			case BIG:
				key = "bigMaskedCircle";
				break;
			case MIDDLE:
				key = "middleMaskedCircle";
				break;
			case MINI:
				key = "miniMaskedCircle";
				break;
		}
		return key;
	}
}
