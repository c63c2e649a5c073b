/*
 * Cross-fades between bitmaps taken from a list of drawable resource ids: the entry before the
 * selected one fades out while the selected one fades in. setImagesArray decodes each bitmap and
 * caches it by id. It must run before setImage or onDraw, since both index imgIds. setImage either
 * switches at once or starts a 500 ms ValueAnimator. Each animator update stores alpha and
 * requests a redraw, and the listener is told when the animator ends. onDraw paints the bitmaps
 * into a rectangle that is computed on the first draw.
 */
package com.rentania.mpuzzle.android.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.HashMap;
import java.util.Map;

public class AlphaImageView extends AppCompatImageView
{
	private static final int MAX_ALPHA = 255;
	/**
	 * Bitmaps decoded so far, keyed by resource id; entries are only ever added, so ids from
	 * earlier arrays stay cached.
	 */
	private Map<Integer, Bitmap> images = new HashMap<Integer, Bitmap>();
	private int[] imgIds;
	private int currentImage = 0;
	ImageAnimationListener animationListener;
	/**
	 * Opacity of the outgoing bitmap during a fade; the incoming one is drawn at MAX_ALPHA minus
	 * this, so the two always sum to 255.
	 */
	private int alpha = MAX_ALPHA;
	ValueAnimator animation;
	RectF imageRect;
	Paint paint = new Paint();
	
	public AlphaImageView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		init();
	}
	
	
	private void init()
	{
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
	}

	/**
	 * Decodes only ids not yet in the cache, so repeated calls with overlapping arrays reuse
	 * bitmaps already loaded.
	 */
	public void setImagesArray(int[] ids)
	{
		imgIds = ids;
		for (int id: ids)
		{
			if (images.containsKey(id) == false)
			{
				images.put(id, BitmapFactory.decodeResource(getResources(), id));
			}
		}
	}
	
	public void setAnimationListener(ImageAnimationListener listener)
	{
		animationListener = listener;
	}
	
	public void setImage(int id, boolean showAnimation)
	{
		// A missing array or an out-of-range index is ignored and leaves the current image and
		// animation untouched.
		if (imgIds == null 
				|| id < 0 
				|| id >= imgIds.length)
		{
			return;
		}
		
		alpha = MAX_ALPHA;
		
		currentImage = id;
		
		// ValueAnimator.cancel also fires onAnimationEnd, so an interrupted fade still reports
		// onFinish to the listener.
		cancelAlphaAnimation();
		
		if (showAnimation == false)
		{
			setImageResource(imgIds[currentImage]);
			return;
		}
		
		// Counts down from 255 to 0; when alpha reaches 127, the old bitmap is drawn at 127 and
		// the new one at 128.
		animation = ValueAnimator.ofInt(alpha, 0);
		animation.setDuration(500);
								
		animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() 
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animator) 
			{
                alpha = (Integer) animator.getAnimatedValue();
                invalidate();
			}
		});
		
		animation.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation) 
			{
				if (animationListener != null)
				{
					animationListener.onFinish();
				}
			}
		});
		
		animation.start();
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		// устанавливается в окл ondraw, тк размеры виджета не готовы, в конструкторе - они нулевые
			if (imageRect == null)
			{
				setImageRect();
			}
		// A cross-fade is drawn only while the animator runs and a previous entry exists. At index
		// 0 the image is drawn fully opaque. The outgoing bitmap is always entry currentImage-1,
		// whichever image was shown before.
		if (animation != null && animation.isRunning() && currentImage > 0)
		{
			paint.setAlpha(alpha);
			canvas.drawBitmap(images.get(imgIds[currentImage-1]), null, imageRect, paint);
			paint.setAlpha(MAX_ALPHA - alpha);
			canvas.drawBitmap(images.get(imgIds[currentImage]), null, imageRect, paint);
		}
		else
		{
			paint.setAlpha(MAX_ALPHA);
			canvas.drawBitmap(images.get(imgIds[currentImage]), null, imageRect, paint);
		}
	}
	
	public void cancelAlphaAnimation()
	{
		if (animation != null)
		{
			animation.cancel();
		}
	}
	
	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		cancelAlphaAnimation();
	}
	
	private void setImageRect()
	{
		// Spans from the left padding to the full width, and from the top to the height minus the
		// bottom padding; width 200, height 100, paddingLeft 10 and paddingBottom 5 give
		// (10,0)-(200,95).
		imageRect = new RectF(getPaddingLeft(), 0, getWidth(), getHeight() - getPaddingBottom());
	}

	public interface ImageAnimationListener
	{
		void onFinish();
	}
}
