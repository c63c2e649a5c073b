package com.rentania.mpuzzle.android.game.fragments.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.rentania.mpuzzle.android.R;

/**
 * Draws the image into an offscreen bitmap, shrunk so a transparent border of mAntialiasingWidth
 * surrounds it.
 */
public class AntialiasingImageView extends AppCompatImageView {

    private float mAntialiasingWidth;
    private Matrix mAntialiasingMatrix;

    private Bitmap mOutputBitmap;
    private Canvas mOutputCanvas;

    public AntialiasingImageView(Context context) {
        super(context);
        init(context);
    }

    public AntialiasingImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AntialiasingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mAntialiasingWidth = context.getResources().getDimension(R.dimen.antialiasing_width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Recreated on every non-empty size change. createBitmap throws for a zero width or height,
        // and the scales below would divide by zero, so an empty view keeps no bitmap.
        if (w <= 0 || h <= 0) {
            mOutputBitmap = null;
            mOutputCanvas = null;
            return;
        }
        mOutputBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mOutputCanvas = new Canvas(mOutputBitmap);

        // Shrink the image by the antialiasing border on every side
        mAntialiasingMatrix = new Matrix();
        mAntialiasingMatrix.postTranslate(mAntialiasingWidth, mAntialiasingWidth);
        // With w = 100 and a width of 5, scaleX = (100 - 10) / 100 = 0.9.
        float scaleX = (w - mAntialiasingWidth*2.f)/w;
        float scaleY = (h - mAntialiasingWidth*2.f)/h;
        mAntialiasingMatrix.preScale(scaleX, scaleY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable or no output bitmap (an empty view) nothing is drawn.
        if (getDrawable() != null && mOutputBitmap != null) {
            // The bitmap is reused between frames, so the last frame must be cleared first.
            mOutputCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            mOutputCanvas.setMatrix(mAntialiasingMatrix);
            super.onDraw(mOutputCanvas);

            canvas.drawBitmap(mOutputBitmap, 0, 0, null);
        }
    }
}
