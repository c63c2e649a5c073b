/*
 * Draws the view's bitmap without an offscreen buffer: a BitmapShader with CLAMP edges fills a
 * rectangle inset by antialiasing_width on every side, with filtering and antialiasing on. init
 * finds the bitmap, either a BitmapDrawable or the first bitmap layer of a LayerDrawable, and
 * builds the shader from it. onSizeChanged scales the shader so the bitmap stretches over the
 * inset rectangle, and drawableStateChanged rebuilds the paint from the drawable's current paint.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.rentania.mpuzzle.android.DimenResourceIds;

import java.util.Objects;

public class LiteAntialiasingImageView extends AppCompatImageView
{
	private Paint paint;
	private float antialiasingWidth;
	private Matrix matrix;
	private BitmapShader shader;
	private int bitmapWidth;
	private int bitmapHeight;

	public LiteAntialiasingImageView(Context context, @Nullable AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}

	public LiteAntialiasingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) 
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) 
	{
		antialiasingWidth = context.getResources().getDimension(DimenResourceIds.antialiasing_width);
		matrix = new Matrix();
		BitmapDrawable drawable = findBitmapDrawable();
		// A bitmap drawable must already be set when the constructor runs, or this throws; the
		// bitmap's size and the shader are taken from it here.
		Objects.requireNonNull(drawable);
		bitmapWidth = drawable.getBitmap().getWidth();
		bitmapHeight = drawable.getBitmap().getHeight();
		shader = new BitmapShader(drawable.getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint = createPaint(drawable);
	}
	
	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();
		BitmapDrawable bitmapDrawable = findBitmapDrawable();
		Objects.requireNonNull(bitmapDrawable);
		paint = createPaint(bitmapDrawable);
	}
	
	private Paint createPaint(BitmapDrawable bitmapDrawable)
	{
		// Copying the drawable's paint keeps its settings, such as alpha and colour filter, while
		// the shared shader supplies the pixels.
		Paint newPaint = new Paint(bitmapDrawable.getPaint());
		newPaint.setFilterBitmap(true);
		newPaint.setAntiAlias(true);
		newPaint.setShader(this.shader);
		return newPaint;
	}
	
	/**
	 * The first bitmap layer wins; returns null when no bitmap is found, including a LayerDrawable
	 * with no bitmap layer.
	 */
	private BitmapDrawable findBitmapDrawable()
	{
		BitmapDrawable bitmapDrawable = null;
		Drawable drawable = this.getDrawable();
		if(drawable instanceof BitmapDrawable)
		{
			bitmapDrawable = (BitmapDrawable) getDrawable();
		}
		else if(drawable instanceof LayerDrawable)
		{
			LayerDrawable layerDrawable = (LayerDrawable) drawable;
			for(int layer = 0; layer < layerDrawable.getNumberOfLayers(); layer++)
			{
				drawable = layerDrawable.getDrawable(layer);
				if(drawable instanceof BitmapDrawable)
				{
					bitmapDrawable = (BitmapDrawable) drawable;
					break;
				}
			}
		}
		return bitmapDrawable;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.translate(antialiasingWidth, antialiasingWidth);
		// After the shift by one border, the rectangle spans width and height minus two borders,
		// matching the shader scale set in onSizeChanged.
		canvas.drawRect(0, 0, this.getWidth() - (antialiasingWidth * 2), this.getHeight() - (antialiasingWidth * 2), paint);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		matrix.reset();
		// Axes scale independently: a 100x50 bitmap in a 210x60 view with a 5-pixel border gets
		// 2.0 by 1.0.
		float sizeX = (w - antialiasingWidth * 2) / bitmapWidth;
		float sizeY =  (h - antialiasingWidth * 2) / bitmapHeight;
		matrix.setScale(sizeX, sizeY);
		shader.setLocalMatrix(matrix);
	}
}
