/*
 * Draws the image view's content into an offscreen bitmap, shrunk inward by a border of
 * antialiasing_width on every side, then copies that bitmap to the screen with bitmap filtering
 * on. onSizeChanged allocates the bitmap, its canvas and the shrink-and-shift matrix. onDraw
 * clears the bitmap, lets the parent class draw into it through that matrix, and then blits it at
 * the origin.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.DimenResourceIds;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public class AntialiasingImageView extends ClickableImageView
{
	private Paint paint;
	private Bitmap bitmap;
	private Canvas bitmapCanvas;
	private float antialiasingWidth;
	private Matrix matrix;

	public AntialiasingImageView(Context context, @Nullable AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}

	public AntialiasingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) 
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) 
	{
		paint = new Paint();
		paint.setFilterBitmap(true);
		
		antialiasingWidth = context.getResources().getDimension(DimenResourceIds.antialiasing_width);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		// Nothing is drawn while there is no drawable, or until onSizeChanged has produced a
		// bitmap for a non-zero size.
		if (getDrawable() == null || bitmap == null)
		{
			return;
		}
		
		// CLEAR mode wipes the previous frame, alpha included, so the border around the shrunk
		// content stays transparent.
		bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		bitmapCanvas.setMatrix(matrix);
		super.onDraw(bitmapCanvas);
		canvas.drawBitmap(bitmap, 0, 0, paint);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// A zero size drops the bitmap and its canvas, so onDraw returns early instead of drawing
		// into a stale size.
		if (w <= 0 || h <= 0)
		{
			bitmap = null;
			bitmapCanvas = null;
			return;
		}
		// A new full-size ARGB bitmap is allocated on every non-empty size change.
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(bitmap);
		
		matrix = new Matrix();
		matrix.postTranslate(antialiasingWidth, antialiasingWidth);
		// The scale applies before the translate, so the border is the same on every side: w=100,
		// width 2 gives a factor of 0.96 and content spanning 2..98.
		matrix.preScale((w - antialiasingWidth * 2) / w, (h - antialiasingWidth * 2) / h);
	}

}
