/*
 * A SurfaceView image editor: a bitmap handed to enableEditView can be panned, pinch-zoomed,
 * rotated in 90-degree steps and mirrored, while a background DrawLoop thread redraws the surface
 * about 30 times a second. Gestures and the public edit calls change rotation, flipped, zoom and
 * offsetX/offsetY. updateMatrix then rebuilds imageMatrix under the view's lock, which the draw
 * thread also takes while painting. When a filtered bitmap is set, it is drawn with scaleMatrix
 * instead, and flip or rotate ask the FilterSelector to re-apply the current filter. flip and
 * rotate keep the previous state in backup fields so restoreBackup can undo them if rendering for
 * the filter fails.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.game.data.FloatPoint;
import com.rentania.mpuzzle.android.game.utils.MathUtils;
import com.rentania.utils.CrashLogger;
import app.filter.FilterSelector;
import timber.log.Timber;

import app.filter.FilterSelector;
import timber.log.Timber;

public class EditView extends SurfaceView implements SurfaceHolder.Callback, GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener
{
	/**
	 * Non-null while a DrawLoop thread runs; startDrawThread checks it so a second thread is not
	 * started.
	 */
	private Thread drawThread = null;
	private Bitmap sourceBitmap = null;
	/**
	 * Set through setFilteredBitmap; while non-null, the draw loop shows it instead of the
	 * transformed source.
	 */
	private Bitmap filteredBitmap = null;
	/**
	 * Cached render handed out by getBitmapForFilter; flip and rotate move it to backupBitmap so
	 * the next call renders the new orientation.
	 */
	private Bitmap filterBitmap = null;
	/**
	 * Earlier render kept as a fallback for getBitmapForFilter; it is recycled once a new render
	 * succeeds.
	 */
	private Bitmap backupBitmap = null;
	/**
	 * Maps source-bitmap pixels to view pixels; rebuilt by updateMatrix and read by the draw
	 * thread under the view's lock.
	 */
	private Matrix imageMatrix = new Matrix();
	/**
	 * Uniform fitScale scale for drawing filteredBitmap, which starts from a render made at
	 * 1/fitScale of the view size, so it fills the view again.
	 */
	private Matrix scaleMatrix = new Matrix();

	private Paint paint;

	private SurfaceHolder holder;
	private DrawLoop drawLoop;

	private float viewWidth = 0;
	private float viewHeight = 0;

	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;
	/**
	 * Zoom at which the rotated source just covers the view on both axes.
	 */
	private float fitScale = 1;
	private float zoom = 1;

	/**
	 * Degrees, always one of 0, 90, 180 or 270, because only rotate, reset and restoreBackup
	 * change it.
	 */
	private int rotation = 0;
	private boolean flipped = false;
	private float offsetX = 0;
	private float offsetY = 0;

	/**
	 * A value of -1 means nothing to restore, and restoreBackup skips that field.
	 */
	private float backupZoom = -1;
	private int backupRotation = -1;
	private float backupOffsetX = -1;
	private float backupOffsetY = -1;
	private int backupFlipped = 0;
	/**
	 * Cleared again only by setUnfilterBitmap.
	 */
	private boolean matrixLocked = false;

	private FilterSelector selectedView = null;

	public EditView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initGestures(context);
		initPaint();
	}

	public EditView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initGestures(context);
		initPaint();
	}

	public EditView(Context context)
	{
		super(context);
		initGestures(context);
		initPaint();
	}

	/**
	 * Size of the source as it appears after rotation: at 90 or 270 degrees a 400x300 bitmap
	 * counts as 300x400. Returns 0x0 while there is no source.
	 */
	private FloatPoint getRotateSize()
	{
		if (sourceBitmap == null)
		{
			return new FloatPoint(0, 0);
		}
	
		if (rotation % 180 == 90)
		{
			return new FloatPoint(sourceBitmap.getHeight(), sourceBitmap.getWidth());
		}
	
		return new FloatPoint(sourceBitmap.getWidth(), sourceBitmap.getHeight());
	}

	private void initPaint()
	{
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
	}

	private void initGestures(Context context)
	{
		gestureDetector = new GestureDetector(context, this);
		scaleDetector = new ScaleGestureDetector(context, this);
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e){}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		// GestureDetector reports distance as previous minus current position, so subtracting it
		// moves the image with the finger.
		float newOffsetX = offsetX - distanceX;
		float newOffsetY = offsetY - distanceY;
		clampOffset(newOffsetX, newOffsetY);
		updateMatrix();
		return true;
	}

	/**
	 * Bounds the centre offset by half the gap between view and zoomed image size: a
	 * 1000-pixel-wide view and a 1200-pixel image give bounds of -100 and 100. The result goes to
	 * the fields, not the parameters.
	 */
	private void clampOffset(float offsetX, float offsetY)
	{
		FloatPoint pSize = getRotateSize().multiple(zoom);		
		float maxX = (viewWidth - pSize.getX()) / 2;
		float minX = -(viewWidth - pSize.getX()) / 2;
		float maxY = (viewHeight - pSize.getY()) / 2;
		float minY = -(viewHeight - pSize.getY()) / 2;
		
		this.offsetX = MathUtils.between(maxX, offsetX, minX);
		this.offsetY = MathUtils.between(maxY, offsetY, minY);
	}

	@Override
	public void onLongPress(MotionEvent e){}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		return false;
	}

	/**
	 * Takes the larger view-to-image ratio so the image covers the view: a 1000x500 view and a
	 * 400x400 image give max(2.5, 1.25) = 2.5.
	 */
	private void updateScale()
	{
		FloatPoint realSize = getRotateSize();
		float realWidth = realSize.getX();
		float realHeight = realSize.getY();
		float xScale = viewWidth / realWidth;
		float yScale = viewHeight / realHeight;
		float fs = Math.max(xScale, yScale);

		fitScale = fs;
		scaleMatrix.setScale(fs, fs);
	}

	// The methods surfaceCreated(), surfaceChanged(), and surfaceDestroyed()
	// are called from the UI thread, whereas the rendering thread is another thread created by this class.
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		startDrawThread();
	}

	/**
	 * Stores the new size and refreshes the zoom, fit scale and matrix; reset then returns
	 * rotation, flip, zoom and offsets to the fitted state. startDrawThread does nothing if a
	 * thread is already running.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		viewWidth = width;
		viewHeight = height;
		refreshZoom();
		updateScale();
		startDrawThread();
		reset();
	}

	private void refreshZoom()
	{
		applyZoom(zoom);
		clampOffset(offsetX, offsetY);
		updateMatrix();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Stops the loop and waits for the thread to end before the surface goes away; an
		// interrupted join is simply retried.
		if (drawThread == null)
		{
			return;
		}

		drawLoop.stopDraw();
		boolean retry = true;
		while (retry)
		{
			try
			{
				drawThread.join();
				retry = false;
			}
			catch (InterruptedException ignored){}
		}

		drawThread = null;
	}

	@Override
	public boolean onTouchEvent(@NonNull MotionEvent ev)
	{
		if (matrixLocked)
		{
			return super.onTouchEvent(ev);
		}
		// With two or more pointers the pinch detector gets the event first; if it does not
		// consume it, the gesture detector still sees it.
		if (ev.getPointerCount() > 1)
		{
			if (scaleDetector.onTouchEvent(ev))
			{
				return true;
			}
		}

		if (gestureDetector.onTouchEvent(ev))
		{
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		float previousZoom = zoom;
		float curSpan = detector.getCurrentSpan();
		float preSpan = detector.getPreviousSpan();
		// Zoom changes by 0.01 per pixel of span change: spans going from 200 to 250 add 0.5.
		applyZoom(zoom + (curSpan - preSpan) * 0.01f);

		// Keeps the image point under the pinch focus in place: the focus's distance from the
		// image centre is scaled by the zoom ratio, and the new offset puts that scaled point back
		// under the focus.
		float px = detector.getFocusX() - viewWidth / 2;
		float py = detector.getFocusY() - viewHeight / 2;

		float oldX = px - offsetX;
		float newX = oldX * zoom / previousZoom;
		px -= newX;

		float oldY = py - offsetY;
		float newY = oldY * zoom / previousZoom;
		py -= newY;

		clampOffset(px, py);

		updateMatrix();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector){}

	/**
	 * Zero asks for the fitted zoom; any other factor goes to MathUtils.between with fs and fs*10
	 * as bounds. Does nothing until a source and a non-zero view size exist.
	 */
	private void applyZoom(float zoomFactor)
	{
		if (sourceBitmap == null || viewWidth == 0 || viewHeight == 0)
		{
			return;
		}
		FloatPoint pSize = getRotateSize();
		float pWidth = pSize.getX();
		float pHeight = pSize.getY();
		
		// a factor of 0 means: fit the image to the view
		float requestedFactor = zoomFactor;
		zoomFactor = zoomFactor == 0 ? Math.max(viewWidth / pWidth, viewHeight / pHeight) : zoomFactor;
		
		float xScale = viewWidth / pWidth;
		float yScale = viewHeight / pHeight;
		float fs = Math.max(xScale, yScale);
		
		if (requestedFactor == 0)
		{
			zoom = fs;
			return;
		}

		zoom = MathUtils.between(fs, zoomFactor, fs * 10);
	}

	/**
	 * Back to no rotation, no flip, fitted zoom and a centred image.
	 */
	protected void reset()
	{
		rotation = 0;
		flipped = false;
		applyZoom(0);
		clampOffset(0, 0);
		updateMatrix();
	}

	/**
	 * Steps apply in order: optional mirror, centring the source in the view, rotation about the
	 * view centre, zoom about the view centre, then the pan offset. Each step is post-applied, so
	 * reordering them moves the image.
	 */
	protected void updateMatrix()
	{
		if (sourceBitmap == null)
		{
			return;
		}

		float realWidth = sourceBitmap.getWidth();
		float realHeight = sourceBitmap.getHeight();

		synchronized (this)
		{
			imageMatrix.reset();

			// A Camera turned 180 degrees about Y mirrors x around 0; translating by the width
			// brings the mirrored image back into 0..width.
			if (flipped)
			{
				Camera rotater = new Camera();
				rotater.rotateY(180);
				rotater.getMatrix(imageMatrix);
				imageMatrix.postTranslate(realWidth, 0);
			}

			imageMatrix.postTranslate((viewWidth - realWidth) / 2, (viewHeight - realHeight) / 2);
			imageMatrix.postRotate(rotation, viewWidth / 2, viewHeight / 2);
			imageMatrix.postScale(zoom, zoom, viewWidth / 2, viewHeight / 2);
			imageMatrix.postTranslate(offsetX, offsetY);
		}
	}

	public void flip()
	{
		resetBackups();

		backupFlipped = flipped ? 1 : 0;
		flipped = !flipped;
		float realOffsetX = offsetX;
		float realOffsetY = offsetY;

		// The mirror happens before rotation: at 0 or 180 degrees it flips the on-screen
		// horizontal offset, at 90 or 270 the vertical one.
		int quadrantNumber = (rotation % 180) / 90; // 0 -> 1 -> 0 -> 1
		float flipX = 1;
		float flipY = 1;
		switch (quadrantNumber)
		{
		case 0:
			flipX = -1;
			break;
		case 1:
			flipY = -1;
			break;
		}

		realOffsetX *= flipX;
		realOffsetY *= flipY;

		backupOffsetX = offsetX;
		backupOffsetY = offsetY;
		clampOffset(realOffsetX, realOffsetY);
		updateMatrix();
		// With a filter showing, the cached render becomes the backup and the selector re-applies
		// the current filter, so the next getBitmapForFilter call renders the new orientation.
		if (hasFilteredBitmap())
		{
			if (filterBitmap != null)
			{
				backupBitmap = filterBitmap;
				filterBitmap = null;
			}
			selectedView.modify(selectedView.getCurrentFilterIndex());
		}
	}
	
	public int getImageRotation()
	{
		return rotation;
	}

	public void rotate()
	{
		resetBackups();

		// Turns the offset into the source point at the view centre, rotates that point by 90
		// degrees and converts it back, so the same part of the image stays centred. At zoom 1
		// with a 400x300 image, an offset of (50, 0) becomes (0, 50) before clamping.
		FloatPoint rotateSize = getRotateSize();
		
		float px = -offsetX / zoom + rotateSize.getX() / 2;
		float py = -offsetY / zoom + rotateSize.getY() / 2;

		float newOffsetX = -(rotateSize.getY() - py - rotateSize.getY() / 2) * zoom;
		float newOffsetY = -(px - rotateSize.getX() / 2) * zoom;

		backupRotation = rotation;
		rotation = (rotation + 90) % 360;

		backupOffsetX = offsetX;
		backupOffsetY = offsetY;
		clampOffset(newOffsetX, newOffsetY);

		// Runs after rotation has changed, so the zoom bounds and the clamp use the swapped width
		// and height; updateScale then refreshes fitScale.
		refreshZoom();
		updateScale();

		if (hasFilteredBitmap())
		{
			if (filterBitmap != null)
			{
				backupBitmap = filterBitmap;
				filterBitmap = null;
			}
			selectedView.modify(selectedView.getCurrentFilterIndex());
		}
	}

	/**
	 * Unlike surfaceDestroyed, this signals the loop without waiting for the thread to end.
	 */
	public void stopDrawThread()
	{
		if (drawLoop == null)
		{
			return;
		}

		drawLoop.stopDraw();
		drawThread = null;
	}

	private void startDrawThread()
	{
		if (drawThread != null)
		{
			return;
		}

		drawLoop = new DrawLoop();
		drawThread = new Thread(drawLoop, "BraneTroDrawThread");
		drawThread.start();
	}

	/**
	 * A copy of the filtered result when one is set, otherwise a fresh render of the current edit.
	 */
	public Bitmap getCompleteBitmap()
	{
		if (hasFilteredBitmap())
		{
			return filteredBitmap.copy(filteredBitmap.getConfig(), false);
		}
		return renderOriginalBitmap();
	}
	
	/**
	 * Renders once and caches the result; on success, any backup left by flip or rotate is
	 * recycled. If rendering throws or runs out of memory, the previous render is returned and the
	 * edit state is restored from the backups, so the view matches the filter input. The backups
	 * are cleared either way.
	 */
	public Bitmap getBitmapForFilter()
	{
		if (filterBitmap != null)
		{
			return filterBitmap;
		}

		try
		{
			filterBitmap = renderOriginalBitmap();
			if (backupBitmap != null)
			{
				backupBitmap.recycle();
				backupBitmap = null;
			}
		}
		catch (Exception ex)
		{
			CrashLogger.logException(ex);
			Toast.makeText(getContext().getApplicationContext(), getContext().getString(StringResourceIds.error_filter), Toast.LENGTH_LONG).show();
			filterBitmap = backupBitmap;
			restoreBackup();
		}
		catch (OutOfMemoryError err)
		{
			Timber.e(err);
			Toast.makeText(getContext().getApplicationContext(), getContext().getString(StringResourceIds.error_filter), Toast.LENGTH_LONG).show();
			filterBitmap = backupBitmap;
			restoreBackup();
		}
		resetBackups();
		return filterBitmap;
	}
	
	/**
	 * Renders what the screen shows at source resolution: the view size and imageMatrix are both
	 * scaled by 1/fitScale, so a 1000x500 view with fitScale 2.5 yields a 400x200 bitmap.
	 */
	public Bitmap renderOriginalBitmap()
	{
		Matrix fitMatrix = new Matrix(imageMatrix);
		float s = 1 / fitScale;
		int tWidth = (int) (viewWidth * s);
		int tHeight = (int) (viewHeight * s);
		
		fitMatrix.postScale(s, s);
		
		Bitmap tempBitmap = Bitmap.createBitmap(tWidth, tHeight, Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(tempBitmap);
		tempCanvas.drawBitmap(sourceBitmap, fitMatrix, paint);
		Timber.v("Edit view + Complete bitmap ratio  %s", (float)tempBitmap.getWidth() / tempBitmap.getHeight());
		return tempBitmap;
	}

	/**
	 * While the matrix is blocked, touch gestures no longer move or zoom the image.
	 */
	public void blockMatrix()
	{
		if (!matrixLocked)
		{
			matrixLocked = true;
		}
	}

	/**
	 * The surface callback is removed before the source is swapped and added again afterwards, so
	 * it is registered only once; cached and filtered bitmaps from the previous source are
	 * discarded.
	 */
	public void enableEditView(final Bitmap bitmap)
	{
		holder = this.getHolder();
		holder.removeCallback(this);
		this.sourceBitmap = bitmap;
		recycleFilterBitmap();
		setFilteredBitmap(null);
		holder.addCallback(this);
		setVisibility(VISIBLE);
		reset();
	}

	private void recycleFilterBitmap()
	{
		if (filterBitmap != null)
		{
			filterBitmap.recycle();
			filterBitmap = null;
		}
	}

	public void setSelectedView(FilterSelector selected)
	{
		this.selectedView = selected;
	}

	/**
	 * Recycles the previous filtered bitmap unless the same one is set again. This happens under
	 * the lock the draw thread holds while drawing it, so the bitmap is never recycled during a
	 * draw.
	 */
	public void setFilteredBitmap(@Nullable Bitmap filteredBitmap)
	{
		synchronized (this)
		{
			if (this.filteredBitmap != null && this.filteredBitmap != filteredBitmap)
			{
				if(!this.filteredBitmap.isRecycled())
				{
					this.filteredBitmap.recycle();
				}
			}
			this.filteredBitmap = filteredBitmap;
		}
		setVisibility(VISIBLE);
	}
	
	/**
	 * Drops every filter bitmap and unlocks touch, so the source is shown and edited again.
	 */
	public void setUnfilterBitmap()
	{
		recycleFilterBitmap();
		if(backupBitmap != null)
		{
			backupBitmap.recycle();
			backupBitmap = null;
		}
		matrixLocked = false;
		setFilteredBitmap(null);
		updateMatrix();
	}

	private boolean hasFilteredBitmap()
	{
		return filteredBitmap != null;
	}

	/**
	 * Fields still at -1 are left unchanged; a restored rotation also refreshes fitScale. The
	 * matrix is not rebuilt here.
	 */
	public void restoreBackup()
	{
		if (backupZoom != -1)
		{
			zoom = backupZoom;
		}
		if (backupRotation != -1)
		{
			rotation = backupRotation;
			updateScale();
		}
		if (backupOffsetX != -1)
		{
			offsetX = backupOffsetX;
		}
		if (backupOffsetY != -1)
		{
			offsetY = backupOffsetY;
		}
		if (backupFlipped != -1)
		{
			flipped = backupFlipped != 0;
		}
		resetBackups();
	}

	public void resetBackups()
	{
		backupZoom = -1;
		backupRotation = -1;
		backupOffsetX = -1;
		backupOffsetY = -1;
		backupFlipped = -1;
	}

	public class DrawLoop implements Runnable
	{
		/**
		 * Volatile so that a stopDraw call from the UI thread is seen by the loop.
		 */
		private volatile boolean drawing = true;
		private long lastTime = System.currentTimeMillis();
		/**
		 * Forces the first frame without waiting for the interval.
		 */
		private boolean draw = true;

		@Override
		public void run()
		{
			Canvas c;
			while (drawing)
			{
				long time = System.currentTimeMillis();
				// redraw at most about 30 times per second, unless the first frame is still pending
				if (((time - lastTime) / 1000.0f) > 0.033333335f || draw)
				{
					draw = false;
					lastTime = time;
					c = null;
					try
					{
						c = holder.lockCanvas();
						
						// lockCanvas returns null when the surface is not ready; continue still
						// runs the finally block, which then skips unlocking.
						if (c == null)
						{
							continue;
						}
						
						// Takes the holder lock and then the view lock, the same lock used by
						// updateMatrix and setFilteredBitmap, so a frame never sees a half-built
						// matrix or a recycled filtered bitmap.
						synchronized (holder)
						{
							c.drawColor(Color.BLACK);
							synchronized (EditView.this)
							{
								if (hasFilteredBitmap())
								{
									c.drawBitmap(filteredBitmap, scaleMatrix, paint);
								}
								else
								{
									c.drawBitmap(sourceBitmap, imageMatrix, paint);
								}
							}
						}
					}
					finally
					{
						// Posts only a canvas that was actually locked, and only while the surface
						// is still valid.
						if (holder.getSurface().isValid() && c != null)
						{
							holder.unlockCanvasAndPost(c);
						}
					}
				}
			}
		}

		public void stopDraw()
		{
			drawing = false;
		}
	}
}
