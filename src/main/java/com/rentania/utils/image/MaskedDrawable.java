package com.rentania.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws the mask bitmap with a paint whose shader is the picture, so the picture is painted where
 * the mask is drawn, then draws an optional border bitmap on top at the origin. The picture shader
 * is scaled once in the constructor to cover the mask's size and is centered on it. The intrinsic
 * size follows the mask bitmap. Alpha and color filter changes apply to both paints.
 */
public class MaskedDrawable extends Drawable {
    
    private final Paint mPaintMask;
    private final Paint mPaintBorder;
    private Bitmap mMaskBitmap;
    private Bitmap mPictureBitmap;
    private Bitmap mBorderBitmap;

    public MaskedDrawable(Bitmap mask, Bitmap picjure, Bitmap border) {
        mPaintMask = new Paint();
        mPaintBorder = new Paint();

        mMaskBitmap = mask;

        mPictureBitmap = picjure;
        // CLAMP repeats the edge pixels if the shader area ever goes beyond the picture.
        BitmapShader shader = new BitmapShader(mPictureBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaintMask.setShader(shader);

        // This must run after mMaskBitmap and mPictureBitmap are set, because it reads both sizes.
        updateScaleMaskMatrix(shader);

        mPaintMask.setAntiAlias(true);
        mPaintBorder.setAntiAlias(true);
        
        mBorderBitmap = border;
    }

    @Override
    public void draw(Canvas canvas) {
        // Without a picture or a mask nothing is drawn.
        if (mPictureBitmap == null || mMaskBitmap == null) {
            return;
        }

        // Everything is drawn at the origin, not at getBounds(), so the drawable renders at the
        // mask's own pixel size.
        canvas.drawBitmap(mMaskBitmap, 0, 0, mPaintMask);
        if (mBorderBitmap != null) {
            canvas.drawBitmap(mBorderBitmap, 0, 0, mPaintBorder);
        }
    }

    private void updateScaleBorderMatrix(BitmapShader shader) {
        if (mBorderBitmap == null || mMaskBitmap == null) {
            return;
        }
        
        int bluredWidth = mMaskBitmap.getWidth();
        int bluredHeight = mMaskBitmap.getHeight();
        
        int pictureWidth = mBorderBitmap.getWidth();
        int pictureHeight = mBorderBitmap.getHeight();
        
        float ratioX = (float)bluredWidth/pictureWidth;
        float ratioY = (float)bluredHeight/pictureHeight;
        
        // The larger ratio makes the border cover the whole mask size, and any overflow is split
        // evenly by the translation below.
        float scale = (ratioX > ratioY) ? ratioX : ratioY; 
        
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((bluredWidth - (pictureWidth*scale))/2, (bluredHeight - (pictureHeight*scale))/2);
        
        shader.setLocalMatrix(m);
    }
    private void updateScaleMaskMatrix(BitmapShader shader) {
        if (mPictureBitmap == null || mMaskBitmap == null) {
            return;
        }
        
        int bluredWidth = mMaskBitmap.getWidth();
        int bluredHeight = mMaskBitmap.getHeight();
        
        int pictureWidth = mPictureBitmap.getWidth();
        int pictureHeight = mPictureBitmap.getHeight();
        
        float ratioX = (float)bluredWidth/pictureWidth;
        float ratioY = (float)bluredHeight/pictureHeight;
        
        // The larger ratio makes the picture cover the mask. A 200x400 picture over a 100x100 mask
        // gives ratios 0.5 and 0.25, so the scale is 0.5.
        float scale = (ratioX > ratioY) ? ratioX : ratioY; 
        
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        // Centering shifts by half the overflow: in the 200x400 example the scaled picture is
        // 100x200, so the offset is (0, -50).
        m.postTranslate((bluredWidth - (pictureWidth*scale))/2, (bluredHeight - (pictureHeight*scale))/2);
        
        shader.setLocalMatrix(m);
    }

    @Override
    public void setAlpha(int alpha) {
        // The border paint gets the same alpha, so both layers fade together.
        mPaintMask.setAlpha(alpha);
        mPaintBorder.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaintMask.setColorFilter(cf);
        mPaintBorder.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // UNKNOWN is returned because the result's transparency depends on the mask and border
        // contents.
        return PixelFormat.UNKNOWN;
    }

    @Override
    public int getIntrinsicWidth() {
        // The mask defines the size; without a mask the base Drawable value is used.
        if (mMaskBitmap != null) {
            return mMaskBitmap.getWidth();
        } else {
            return super.getIntrinsicWidth();
        }
    }

    @Override
    public int getIntrinsicHeight() {
        if (mMaskBitmap != null) {
            return mMaskBitmap.getHeight();
        } else {
            return super.getIntrinsicHeight();
        }
    }
    
    

}
