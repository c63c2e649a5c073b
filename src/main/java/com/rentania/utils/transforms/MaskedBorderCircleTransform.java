/*
 * Picasso transformation that crops a picture into an avatar shape and frames it: the picture is
 * scaled to cover the mask, drawn through the mask's alpha, and overlaid with a border image. The
 * constructor picks a mask and border pair per size, transform() does the drawing, and key() gives
 * each size its own cache key. Each call stores the incoming picture in mPictureBitmap before
 * updateScaleMaskMatrix reads it, so the two must run in that order.
 */
package com.rentania.utils.transforms;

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

    /**
     * Alpha-only copy of the mask drawable; its width and height set the output size.
     */
    private Bitmap mMaskBitmap;
    private Bitmap mBorderBitmap;
    private Bitmap mPictureBitmap;
    
    private final Paint mPaintMask = new Paint();
    private final Paint mPaintBorder = new Paint();
    
    private CircleType mType;
    
    public static enum CircleType {
        BIG, MIDDLE, MINI
    }
    
    public MaskedBorderCircleTransform(CircleType size) {
        Context ctx = ResUtils.getInstance().getAppContext();
        switch (size) {
        case BIG:
            // extractAlpha keeps only the mask's alpha, so drawing it with a shader paint fills
            // the shape with the picture.
            mMaskBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.notify_big_avatar_mask).extractAlpha();
            mBorderBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.notify_big_avatar);
            break;
        case MIDDLE:
        default:
            mType = CircleType.MIDDLE;
            mMaskBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.notify_with_icon_avatar_mask).extractAlpha();
            mBorderBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.notify_with_icon_avatar);
            break;
        case MINI:
            mMaskBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.notify_mini_avatar_mask).extractAlpha();
            mBorderBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.notify_mini_avatar);
            break;
        }
        mType = size;
    }
    
    private void updateScaleMaskMatrix(BitmapShader shader) {
        if (mPictureBitmap == null)
            return;
        if (mMaskBitmap == null)
            return;
        
        int maskBitmapWidth  = mMaskBitmap.getWidth();
        int maskBitmapHeight = mMaskBitmap.getHeight();
        
        int pictureBitmapWidth  = mPictureBitmap.getWidth();
        int pictureBitmapHeight = mPictureBitmap.getHeight();
        
        float deltaWidth = (float) maskBitmapWidth / (float) pictureBitmapWidth;
        float deltaHeight = (float) maskBitmapHeight / (float) pictureBitmapHeight;
        
        // Taking the larger ratio makes the picture cover the whole mask, cropping the other axis;
        // with a 100x100 mask and a 200x100 picture, ratios 0.5 and 1.0 give scale 1.0 and a
        // translate of (-50, 0), showing the middle columns.
        float scale = Math.max(deltaWidth, deltaHeight);
        
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        
        float scaledPictureWidth  = pictureBitmapWidth * scale;
        float scaledPictureHeight = pictureBitmapHeight * scale;
        // center the scaled picture within the mask
        matrix.postTranslate((maskBitmapWidth - scaledPictureWidth) / 2f, (maskBitmapHeight - scaledPictureHeight) / 2f);
        shader.setLocalMatrix(matrix);
    }
    
    @Override
    public Bitmap transform(Bitmap source) {
        mPictureBitmap = source;
        mPaintMask.setShader(new BitmapShader(mPictureBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        updateScaleMaskMatrix((BitmapShader) mPaintMask.getShader());
        mPaintMask.setAntiAlias(true);
        mPaintBorder.setAntiAlias(true);
        
        if (source == null) {
            return null;
        }

        // Falls back to ARGB_8888 when the source reports no config.
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap output = Bitmap.createBitmap(mMaskBitmap.getWidth(), mMaskBitmap.getHeight(), config);
        Canvas canvas = new Canvas(output);
        // first draw mask bitmap
        canvas.drawBitmap(mMaskBitmap, 0, 0, mPaintMask);
        // then draw border bitmap
        canvas.drawBitmap(mBorderBitmap, 0, 0, mPaintBorder);
        // The source is recycled because Picasso expects a transformation that returns a new
        // bitmap to recycle its input.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // The key must differ per size so a cached result for one size is not reused for another.
        switch (mType) {
            case BIG:
                return "bigMaskedCircle";
            case MIDDLE:
                return "middleMaskedCircle";
            case MINI:
                return "miniMaskedCircle";
            default:
                return "middleMaskedCircle";
        }
    }
}
