/*
 * Picasso transformation that turns a loaded bitmap into a rounded-corner card with a translucent
 * white frame, optionally blurred and tinted. transform first draws an opaque rounded rectangle as
 * an alpha mask. It then paints the image into that mask with SRC_IN, so only the rounded area
 * keeps pixels. It recycles the source, as Picasso expects when a new bitmap is returned. key
 * encodes every drawing setting, so Picasso caches each variant separately.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.rentania.utils.image.Blur;
import com.squareup.picasso.Transformation;

public class RoundCornerBlurTransform implements Transformation {

    private final int mRound;

    private final int mframeColor;
    private final int mFrameWidth;
    private final float mBlur;

    private final Context mContext;

    public RoundCornerBlurTransform(Context context, int frameColor,int frameWidth,int corner,float blur){
        mContext = context;
        mframeColor = frameColor;
        // Doubled because a stroke is centred on the rect edge, so half of it falls outside the
        // bitmap and the visible frame stays frameWidth wide.
        mFrameWidth = frameWidth * 2;
        mRound = corner;
        mBlur = blur;
    }

    @Override
    public synchronized Bitmap transform(Bitmap source) {
        if (source == null) {
            return null;
        }

        int realWidth = source.getWidth();
        int realHeight = source.getHeight();

        // The mask is always ARGB_8888: getConfig() can return null or a config without the
        // alpha the rounded mask needs.
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap mask = Bitmap.createBitmap(realWidth, realHeight, config);

        Canvas canvas = new Canvas(mask);
        RectF rect = new RectF(0, 0, realWidth, realHeight);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawRoundRect(rect, mRound, mRound, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // mBlur only acts as an on/off switch here; its value does not reach the blur call.
        if(mBlur > 0f) {
            Bitmap bmp = Blur.blurApi18(source, 4, 4);
            canvas.drawBitmap(bmp, null, rect, paint);
        }
        else
            canvas.drawBitmap(source, null, rect, paint);

        if(mBlur > 0f ) {
            // MULTIPLY darkens the image by the frame colour, and its result alpha is source alpha
            // times destination alpha, so the transparent corners stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
            paint.setColor(mframeColor);
            canvas.drawRect(rect, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }

        // Half-transparent white frame; under SRC_IN only the inner half of the stroke, lying on
        // opaque mask pixels, is drawn.
        paint.setColor(0x80ffffff);
        paint.setStrokeWidth(mFrameWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, mRound,mRound, paint);

        source.recycle();

        return mask;
    }



    @Override
    public String key() {
        return "RoundCornerBlurTransform(" + mframeColor + "," + mFrameWidth + "," + mRound + "," + mBlur + ")";
    }
}
