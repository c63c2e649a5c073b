/*
 * Shows a bitmap on a SurfaceView that the user pans with a drag and zooms with a pinch, and lets
 * them flip it, turn it by 90 degrees and apply a chosen filter. A background thread started from
 * the surface callbacks repaints the surface in a loop, drawing the current bitmap through a
 * matrix that updateMatrix rebuilds from the scale, rotation, flip and offsets. updateScale and
 * updatePosition bound those values using the border insets. Choosing a filter blocks gestures,
 * crops the visible part of the source into a new bitmap, filters it on a worker thread and hands
 * the result back through the UI handler. Flip and rotate save backups so a failed crop can roll
 * them back, and while gestures are blocked they rerun the current filter instead of moving the
 * image.
 */
package com.zaldaren.mpuzzle.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.OnScaleGestureListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.data.Point2D;
import com.zaldaren.mpuzzle.android.utils.MathUtils;
import com.zaldaren.mpuzzle.android.widget.gallery.VerticalFillterGallery;
import com.zaldaren.mpuzzle.android.widget.interfaces.ISelectedView;
import com.zaldaren.utils.FilterUtils;

/**
 * Surface view for editing a bitmap with filters, flip and rotation
 */
@TargetApi(8)
public class EditView extends SurfaceView implements OnGestureListener,
													OnScaleGestureListener,
													SurfaceHolder.Callback,
													ISelectedView,
													Runnable
{
	/**
	 * Regulator of scale
	 */
	private final static float SCALE_FACTOR = 0.01f;

	/**
	 * Degrees of flip
	 */
	private final static int DEG_FLIP = 180;

	/**
	 * Gesture detector
	 */
	private GestureDetector mGestureDetector;

	/**
	 * Scaling gesture detector
	 */
	private ScaleGestureDetector mScaleGestureDetector;

	/**
	 * Thread for draw
	 */
	private Thread mDrawThread = null;

	/**
	 * Work bitmap
	 */
	Bitmap mBitmap = null;

	/**
	 * Drawed bitmap
	 */
	private Bitmap mDrawedBitmap = null;

	/**
	 * Filtred bitmap
	 */
	Bitmap mFilltredBitmap = null;

	/**
	 * Backup for filtred bitmap
	 */
	Bitmap mFilltredBackupBitmap = null;

	/**
	 * Matrix
	 */
	private Matrix mMatrix = new Matrix();

	/**
	 * Width
	 */
	private float mWidth = 0;

	/**
	 * Height
	 */
	private float mHeight = 0;

	/**
	 * Scale matrix
	 */
	private float mScale = 1;

	/**
	 * Rotation matrix
	 */
	private int mRotate = 0;

	/**
	 * Flip
	 */
	private boolean mFlip = false;

	/**
	 * Translation
	 */
	private float mX = 0f;
	/**
	 * Vertical offset of the image centre from the view centre; like mX it is the last translation
	 * applied in updateMatrix and is bounded by updatePosition.
	 */
	private float mY = 0f;

	/**
	 * Is draw thread running
	 */
	private volatile boolean mThreadRunning;

	/**
	 * Surface holder
	 */
	private SurfaceHolder mSurfaceHolder;

	/**
	 * Backup for scale
	 */
	private float mScaleBackup = -1f;

	/**
	 * Backup for rotate
	 */
	private int mRotateBackup = -1;

	/**
	 * Backup for x offset
	 */
	private float mXBackup = -1f;

	/**
	 * Backup for y offset
	 */
	private float mYBackup = -1f;

	/**
	 * Backup for flip
	 */
	private int mFlipBackup = 0;

	/**
	 * Border, not to fill
	 */
	private RectF mBorder = new RectF();

	/**
	 * Switcher for matrix changes
	 */
	boolean mBlockMatrix = false;

	/**
	 * View for change drawable for filter 1
	 */
	View mWhiteBorder = null;

	/**
	 * ProgressBar for filters
	 */
	ProgressBar mBar = null;

	/**
	 * Filters switcher
	 */
	boolean mFilterStarted = false;

	/**
	 * Selected filter position
	 */
	private int mCurrentFillter = 0;

	/**
	 * View for flip button
	 */
	View mFlipView = null;

	/**
	 * View for rotate button
	 */
	View mRotateView = null;

	/**
	 * Main UI handler
	 */
	Handler mHandler = null;

	/**
	 * Filters select view
	 */
	private VerticalFillterGallery mFilterSelector = null;

	/**
	 * Filters adapter
	 */
	FilterAdapter mAdapter = null;

	/**
	 * Filter runnable
	 */
	private Runnable mFilterRunnable = null;


	/**
	 * Each constructor builds both gesture detectors and a Handler bound to the creating thread's
	 * looper; filter threads post all their view changes through that handler.
	 */
	public EditView(Context context)
	{
		super(context);
		initGestureDetectors(context);

		if (mHandler == null)
		{
			mHandler = new Handler();
		}
	}

	public EditView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initGestureDetectors(context);

		if (mHandler == null)
		{
			mHandler = new Handler();
		}
	}

	public EditView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initGestureDetectors(context);

		if (mHandler == null)
		{
			mHandler = new Handler();
		}
	}

	/**
	 * Method that calls then filter method has ended work
	 * @param bitmap
	 * @param position
	 */
	final void filterSetEnded(final Bitmap bitmap, final int position)
	{
		// Runs on a filter thread, so every view change is posted to mHandler instead of being
		// made here.
		if (bitmap != null)
		{
			// A non-null result becomes the drawn bitmap through setFilterBitmap(bitmap, true),
			// which centres and scales it without reapplying rotation or flip.
			mHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					setFilterBitmap(bitmap);
					startFilterRunnable();
				}
			});

			// mFilterStarted stays true for 500 ms after the result is posted, so onClick ignores
			// clicks until then; the adapter then marks this position as selected.
			mHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					mFilterStarted = false;
					mAdapter.setSelectable(position);
				}
			}, 500);
		}
		else
		{
			// On a null result only the busy flag and the progress bar are cleared; the drawn
			// bitmap and the selection stay as they were.
			mHandler.post(new Runnable()
			{

				@Override
				public void run()
				{
					mFilterStarted = false;
					mBar.setVisibility(View.INVISIBLE);
				}
			});
		}
	}

	/**
	 * Get size of rotated bitmap
	 * @return - size of rotated bitmap
	 */
	private Point2D getRotateSize()
	{
		// With no drawn bitmap the size is 0 by 0. At a quarter turn width and height swap: with
		// mRotate 90 or 270, a 400x300 bitmap gives 300x400. rotate() keeps mRotate at 0, 90, 180
		// or 270, so mod 180 is 0 or 90.
		Point2D result;
		if (mDrawedBitmap == null)
		{
			result = new Point2D(0, 0);
		}
		else if ((mRotate % 180) == 90)
		{
			result = new Point2D(mDrawedBitmap.getHeight(), mDrawedBitmap.getWidth());
		}
		else
		{
			result = new Point2D(mDrawedBitmap.getWidth(), mDrawedBitmap.getHeight());
		}
		return result;
	}

	/**
	 * Init gesture detectors
	 * @param context
	 */
	@TargetApi(8)
    private void initGestureDetectors(Context context)
	{
		// The view listens to both detectors itself; onTouchEvent decides which one sees each
		// event.
		mGestureDetector = new GestureDetector(context, this);
		mScaleGestureDetector = new ScaleGestureDetector(context, this);
	}

	/**
	 * Start draw thread
	 */
	private void startThreadIfNeaded()
	{
		// One draw thread per surface: surfaceDestroyed joins it and clears mDrawThread so the
		// next surface callback starts a new one. mThreadRunning is set before start so the loop
		// in run does not exit at once.
		if (null == mDrawThread)
		{
			mDrawThread = new Thread(this, "BraneTroDrawThread");
			mThreadRunning = true;
			mDrawThread.start();
		}
	}

	/**
	 * Correct global matrix
	 */
	private void updateFullMatrix()
	{
		// Order matters: the offset bounds in updatePosition depend on mScale, so the scale is
		// bounded first and the matrix rebuilt last.
		updateScale(mScale);
		updatePosition(mX, mY);
		updateMatrix();
	}

	/**
	 * Correct position with full matrix
	 * @param x
	 * @param y
	 */
	private void updatePosition(float x, float y)
	{
		// Bounds are half the gap between the view size and the scaled, rotated image, widened by
		// the border. Example: view 1000 wide, scaled image 1200 wide, zero border: xMin = -100
		// and xMax = 100, and these bound the requested offset through MathUtils.between.
		Point2D size = getRotateSize().multiple(mScale);

		float xMin = (mWidth - size.getX()) / 2 - mBorder.right;
		float xMax = -(mWidth - size.getX()) / 2 + mBorder.left;
		float yMin = (mHeight - size.getY()) / 2 - mBorder.bottom;
		float yMax = -(mHeight - size.getY()) / 2 + mBorder.top;

		mX = MathUtils.between(xMin, x, xMax);
		mY = MathUtils.between(yMin, y, yMax);
	}


	/**
	 * Corrects scale matrix
	 * @param scale
	 */
	private void updateScale(float scale)
	{
		// Nothing is scaled until a bitmap and a surface size exist; reset zeroes the size, so its
		// updateScale(0) call returns here and surfaceChanged computes the scale later.
		if (mDrawedBitmap == null || mWidth == 0 || mHeight == 0)
			return;

		Point2D size = getRotateSize();
		float width = size.getX();
		float height = size.getY();

		float scale0 = (scale == 0) ? Math.max(mWidth / width, mHeight / height) : scale;
		// scaleMin is the smallest scale at which the rotated image covers the area inside the
		// border on both axes. Example: area 800x600 and image 400x200 give max(2, 3) = 3, and
		// scaleMax is then 30.
		float scaleMin = Math.max((mWidth - mBorder.left - mBorder.right) / width, (mHeight - mBorder.top - mBorder.bottom) / height);
		float scaleMax = 10 * scaleMin;

		// Zero is the request for the fill scale used after reset; any other value is bounded by
		// scaleMin and scaleMax.
		if (scale == 0)
		{
			mScale = scaleMin;
		}
		else
		{
			mScale = MathUtils.between(scaleMin, scale0, scaleMax);
		}
	}

	/**
	 * Block puzzle matrix changes
	 */
	public void blockMatrix()
	{
		// Once set, onTouchEvent hands all events to the default handling, and flip or rotate
		// rerun the current filter instead of moving the image; disableEditView and the position 1
		// runnable clear it.
		if (!mBlockMatrix)
		{
			mBlockMatrix = true;
		}
	}

	/**
	 * Disable edit view
	 */
	public void disableEditView()
	{
		// Recycles both filtered crops before hiding the view; the drawn bitmap is left alone.
		if (mFilltredBitmap != null)
		{
			mFilltredBitmap.recycle();
			mFilltredBitmap = null;
		}
		
		if (mFilltredBackupBitmap != null)
		{
			mFilltredBackupBitmap.recycle();
			mFilltredBackupBitmap = null;
		}
		
		mBlockMatrix = false;
		
		setVisibility(View.GONE);
	}

	/**
	 * Enable edit view
	 * @param bitmap - base bitmap
	 */
	public void enableEditView(Bitmap bitmap)
	{
		// The callback is removed here and added again below, so this view is registered on the
		// holder once.
		if (mDrawedBitmap != null)
		{
			mSurfaceHolder.removeCallback(this);
		}

		// A different bitmap recycles the previously drawn one through freeMemory, so callers must
		// not draw the old bitmap afterwards.
		if (bitmap != mDrawedBitmap)
		{
			freeMemory();
		}

		mBitmap = bitmap;
		mDrawedBitmap = bitmap;
		mSurfaceHolder = getHolder();

		// reset zeroes rotation, flip, scale and size; the holder and bitmap must already be set
		// because updateMatrix locks on the holder and reads the bitmap size.
		reset();
		mSurfaceHolder.addCallback(this);
		if (mAdapter != null) {
			mAdapter.setSelectable(1); // 1 - default filter
		}
		setVisibility(View.VISIBLE);
	}

	/**
	 * Flip
	 */
	public void flip()
	{
		// resetBackups clears older values first, so restoreBackup later touches only the flip
		// flag and offsets saved by this call.
		resetBackups();
		float xMult = 1;
		float yMult = 1;

		mFlipBackup = mFlip ? 1 : 0;
		mFlip = !mFlip;
		// With no quarter turn the x offset changes sign; at 90 or 270 degrees the image's
		// horizontal axis lies along the screen's y axis, so y changes sign instead. Example:
		// mRotate 90 gives (90 % 180) / 90 = 1.
		switch ((mRotate % 180) / 90)
		{
		case 0:
			xMult = -1;
			yMult = 1;
			break;
		case 1:
			xMult = 1;
			yMult = -1;
			break;
		}
		if (mBlockMatrix)
		{
			// While a filter is applied, the current crop becomes the backup and the current
			// filter reruns on a fresh crop; getBaseDrawedBitmap recycles the backup once the new
			// crop succeeds or brings it back on failure.
			if (mFilltredBitmap != null)
			{
				mFilltredBackupBitmap = mFilltredBitmap;
				mFilltredBitmap = null;
			}
			onClick(mCurrentFillter, null);
		}
		else
		{
			mXBackup = mX;
			mYBackup = mY;
			updatePosition(mX * xMult, mY * yMult);
			updateMatrix();
		}
	}

	/**
	 * Free unused memory
	 */
	public void freeMemory()
	{
		// Does nothing without a drawn bitmap or when it is already recycled, so repeated calls
		// have no effect; the field itself keeps its reference.
		if (mDrawedBitmap == null || mDrawedBitmap.isRecycled())
			return;

		mDrawedBitmap.recycle();
	}

	/**
	 * Get base drawed bitmap
	 * @return - base drawed bitmap
	 */
	public Bitmap getBaseDrawedBitmap()
	{
		// Returns the cached crop when one exists; otherwise crops the part of the source mBitmap
		// visible inside the border, with the current flip and rotation, and caches it in
		// mFilltredBitmap. Called from filter threads.
		Bitmap res = null;

		if (mFilltredBitmap != null)
		{
			res = mFilltredBitmap;
		}
		else
		{
			// Dividing by mScale turns the area inside the border into source pixels. Example: a
			// 900x700 area at scale 3 gives 300 by about 233.
			float width = (mWidth - mBorder.left - mBorder.right)  / mScale;
			float height = (mHeight - mBorder.top - mBorder.bottom) / mScale;
			Matrix matrix = new Matrix();
			if (mFlip)
			{
				Camera camera = new Camera();
				camera.rotateY(DEG_FLIP);
				camera.getMatrix(matrix);
			}
			matrix.postRotate(mRotate);

			// The view offset, in source pixels with y negated, goes through the same flip and
			// rotation matrix before it shifts the crop origin.
			float[] translate = {
									mX / mScale,
									-(mY / mScale)
								};

			matrix.mapPoints(translate);

			float realW, realH;

			// At a quarter turn the visible area spans the source with its axes swapped, so the
			// crop width and height swap.
			if ((mRotate % 180) == 90) {
				realW = height;
				realH = width;
			} else {
				realW = width;
				realH = height;
			}

			// The crop starts centred on the source and moves against the mapped offset. Example:
			// source 1000 wide, realW 300, translate[0] 50 gives sX = 350 - 50 = 300.
			int sX = (int) ((mBitmap.getWidth() - realW) / 2 - translate[0]), sY = (int)((mBitmap
					.getHeight() - realH) / 2 + translate[1]);
			try
			{
				// Bitmap.createBitmap applies the flip and rotation to the crop and throws
				// IllegalArgumentException when the region lies outside the source.
				mFilltredBitmap = Bitmap.createBitmap(mBitmap, sX, sY,
						(int) realW, (int) realH, matrix, true);
				if (mFilltredBackupBitmap != null)
				{
					mFilltredBackupBitmap.recycle();
					mFilltredBackupBitmap = null;
				}
			} catch (Exception | OutOfMemoryError e)
			{
				// On failure the flip and rotate buttons are hidden and an error toast is posted
				// to the UI thread; the previous crop comes back from the backup and flip,
				// rotation and offsets roll back to their saved values.
				mHandler.post(new Runnable()
				{

					@Override
					public void run()
					{
						mRotateView.setVisibility(View.GONE);
						mFlipView.setVisibility(View.GONE);
						Toast.makeText(getContext().getApplicationContext(), getContext().getString(R.string.error_filter),
								Toast.LENGTH_LONG).show();
					}
				});

				mFilltredBitmap = mFilltredBackupBitmap;
				restoreBackup();
			}
			// Backups are cleared on both paths so a later restoreBackup cannot roll back a second
			// time.
			resetBackups();
			res = mFilltredBitmap;
		}

		return res;
	}

	/**
	 * Get border, not to fill
	 * @return - border, not to fill
	 */
	public RectF getBorder()
	{
		return mBorder;
	}

	/**
	 * Get compilte bitmap
	 * @return - complite bitmap
	 */
	public Bitmap getCompliteBitmap()
	{
		// With a filter applied, mDrawedBitmap already holds the filtered crop, so a bitmap of its
		// full area is returned; otherwise the visible region is cropped from the drawn bitmap the
		// same way getBaseDrawedBitmap crops the source.
		Bitmap result = null;

		if (mFilltredBitmap != null)
		{
			float width = mDrawedBitmap.getWidth();
			float height = mDrawedBitmap.getHeight();
			result = Bitmap.createBitmap(mDrawedBitmap, 0, 0, (int) width, (int) height);
		}
		else
		{
			float width = (mWidth - mBorder.left - mBorder.right)  / mScale;
			float height = (mHeight - mBorder.top - mBorder.bottom) / mScale;
			Matrix matrix = new Matrix();
			if (mFlip)
			{
				Camera camera = new Camera();
				camera.rotateY(DEG_FLIP);
				camera.getMatrix(matrix);
			}
			matrix.postRotate(mRotate);

			float[] translate = {
									mX / mScale,
									-(mY / mScale)
								};

			matrix.mapPoints(translate);

			float realW, realH;

			if ((mRotate % 180) == 90) {
				realW = height;
				realH = width;
			} else {
				realW = width;
				realH = height;
			}

			int sX = (int) ((mDrawedBitmap.getWidth() - realW) / 2 - translate[0]), sY = (int)((mDrawedBitmap
					.getHeight() - realH) / 2 + translate[1]);
			try
			{
				result = Bitmap.createBitmap(mDrawedBitmap, sX, sY,
						(int) realW, (int) realH, matrix, true);
			} catch (Exception e)
			{
				mHandler.post(new Runnable()
				{

					@Override
					public void run()
					{
						Toast.makeText(getContext().getApplicationContext(), getContext().getString(R.string.error_filter),
								Toast.LENGTH_LONG).show();
					}
				});
			}
		}

		return result;
	}

	@Override
	public boolean isSelectable(int position)
	{
		// Every position is reported selectable.
		return true;
	}

	/**
	 * A non-null view marks a user choice and updates the selection; flip and rotate pass null to
	 * rerun the current filter. Each case only prepares mFilterRunnable, and startFilterRunnable
	 * at the end runs it on a new thread.
	 */
	@Override
	public void onClick(final int position, View v)
	{
		// Block for not doing some work twice
		if (!mFilterStarted)
		{
			blockMatrix();
			mWhiteBorder.setVisibility(View.INVISIBLE);
			mRotateView.setVisibility(View.VISIBLE);
			mFlipView.setVisibility(View.VISIBLE);
			
			if (v != null)
			{
				mAdapter.setSelectable(position);
				mCurrentFillter = position;
			}
			
			// Position 0 prepares no runnable, so startFilterRunnable below does nothing for it.
			switch (position)
			{
			case 0:
				if (mCurrentFillter == 1)
				{
					mWhiteBorder.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				// Position 1 is the default: it drops both filtered crops, unblocks gestures and
				// shows the unfiltered source again with the full matrix, passing forceScale
				// false.
				mFilterRunnable = new Runnable()
				{
					public void run()
					{
						if (mFilltredBitmap != null)
						{
							mFilltredBitmap.recycle();
							mFilltredBitmap = null;
						}
						
						if (mFilltredBackupBitmap != null)
						{
							mFilltredBackupBitmap.recycle();
							mFilltredBackupBitmap = null;
						}
						
						mBlockMatrix = false;
						mHandler.post(new Runnable()
						{
							@Override
							public void run()
							{
								setFilterBitmap(mBitmap, false);
								mWhiteBorder.setVisibility(View.VISIBLE);
							}
						});

						mHandler.postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								mFilterStarted = false;
								mAdapter.setSelectable(position);
							}
						}, 500);
					}
				};
				break;
			case 2:
				mFilterRunnable = new Runnable()
				{
					public void run()
					{
						// Positions 2 to 13 each crop the visible area, pass it to a FilterUtils
						// method and hand the result to filterSetEnded; positions 12 and 13 call
						// applyFilter12 and applyFilter11 in that order.
						Bitmap result = FilterUtils.applyFilter1(getContext(),getBaseDrawedBitmap());
						filterSetEnded(result, position);
					}
				};

				break;
			case 3:
				mFilterRunnable = new Runnable()
				{
					public void run()
					{
						Bitmap result = FilterUtils.applyFilter2(getContext(),getBaseDrawedBitmap());
						filterSetEnded(result, position);
					}
				};

				break;
			case 4:
				mFilterRunnable = new Runnable()
				{
					public void run()
					{
						Bitmap result = FilterUtils.applyFilter3(getContext(),getBaseDrawedBitmap());
						filterSetEnded(result, position);
					}
				};

				break;
			case 5:
				mFilterRunnable = new Runnable()
				{
					public void run()
					{
						Bitmap result = FilterUtils.applyFilter4(getContext(),getBaseDrawedBitmap());
						filterSetEnded(result, position);
					}
				};

				break;
			case 6:
				mFilterRunnable = new Runnable()
				{
					public void run()
					{
						Bitmap result = FilterUtils.applyFilter5(getContext(),getBaseDrawedBitmap());
						filterSetEnded(result, position);
					}
				};

				break;
			case 7:
				mFilterRunnable = new Runnable()
				{
					public void run()
					{
						Bitmap result = FilterUtils.applyFilter6(getContext(),getBaseDrawedBitmap());
						filterSetEnded(result, position);
					}
				};

				break;
			case 8:
				mFilterRunnable = new Runnable()
				{
					public void run()
					{
						Bitmap result = FilterUtils.applyFilter7(getContext(),getBaseDrawedBitmap());
						filterSetEnded(result, position);
					}
				};

				break;
			case 9:
				mFilterRunnable = new Runnable()
				{
					public void run()
					{
						Bitmap result = FilterUtils.applyFilter8(getContext(),getBaseDrawedBitmap());
						filterSetEnded(result, position);
					}
				};

				break;
			case 10:
				mFilterRunnable = new Runnable()
				{
					public void run()
					{
						Bitmap result = FilterUtils.applyFilter9(getContext(),getBaseDrawedBitmap());
						filterSetEnded(result, position);
					}
				};

				break;
			case 11:
				mFilterRunnable = new Runnable()
				{
					public void run()
					{
						Bitmap result = FilterUtils.applyFilter10(getContext(),getBaseDrawedBitmap());
						filterSetEnded(result, position);
					}
				};

				break;
			case 12:
				mFilterRunnable = new Runnable()
				{
					public void run()
					{
						Bitmap result = FilterUtils.applyFilter12(getContext(),getBaseDrawedBitmap());
						filterSetEnded(result, position);
					}
				};

				break;
			case 13:
				mFilterRunnable = new Runnable()
				{
					public void run()
					{
						Bitmap result = FilterUtils.applyFilter11(getContext(), getBaseDrawedBitmap());
						filterSetEnded(result, position);
					}
				};
				break;
			}

			startFilterRunnable();
		}
	}

	/**
	 * Returning true lets the gesture detector go on to report scrolls for this touch.
	 */
	@Override
	public boolean onDown(MotionEvent e)
	{
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{

	}

	/**
	 * Zoom keeps the image point under the fingers fixed. The span change times SCALE_FACTOR is
	 * added to the scale, so a 100 px spread adds 1. Example: focus 200 from centre, mX 0, scale 1
	 * to 2: diffX 400, new mX = 200 - 400 = -200, and that point is still 200 source pixels from
	 * the image centre.
	 */
	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		float scaleDiff = detector.getCurrentSpan() - detector.getPreviousSpan();
		float lastScale = mScale;
		updateScale(mScale + SCALE_FACTOR * scaleDiff);
		float focusX = detector.getFocusX() - mWidth / 2;
		float focusY = detector.getFocusY() - mHeight / 2;

		float diffX = (focusX - mX) * mScale / lastScale;
		float diffY = (focusY - mY) * mScale / lastScale;

		updatePosition(focusX - diffX, focusY - diffY);
		updateMatrix();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector)
	{

	}

	/**
	 * distanceX and distanceY are the old position minus the new one, so subtracting them moves
	 * the image with the finger.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		updatePosition(mX  - distanceX, mY  - distanceY);
		updateMatrix();
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}

	/**
	 * Otherwise multi-touch events go to the scale detector first; the gesture detector gets them
	 * when it does not consume them or there is one pointer, and default handling runs only when
	 * neither consumes the event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// While the matrix is blocked, gestures are passed to the default handling
		return
			mBlockMatrix || !((event.getPointerCount() > 1)
						&& mScaleGestureDetector.onTouchEvent(event) || mGestureDetector
					.onTouchEvent(event)) ? super.onTouchEvent(event) : true;
	}

	@Override
	public void remove(int position)
	{
	}

	/**
	 * Reset edit view
	 */
	protected void reset()
	{
		// Scale zero is the fill request that updateScale resolves once surfaceChanged reports the
		// size.
		mRotate = 0;
		mWidth = 0f;
		mHeight = 0f;
		mScale = 0f;
		mFlip = false;
		updateScale(0f);
		updatePosition(0f, 0f);
		updateMatrix();
	}

	/**
	 * Reset backups
	 */
	public void resetBackups()
	{
		// -1 marks each value unset for restoreBackup; when set, mFlipBackup holds 1 or 0.
		mScaleBackup = -1f;
		mRotateBackup = -1;
		mXBackup = -1f;
		mYBackup = -1f;
		mFlipBackup = -1;
	}

	/**
	 * Restore changes
	 */
	public void restoreBackup()
	{
		// Restores only the values saved since the last resetBackups, then clears them, so a
		// second call changes nothing.
		if (mScaleBackup != -1f)
		{
			mScale = mScaleBackup;
		}

		if (mRotateBackup != -1)
		{
			mRotate = mRotateBackup;
		}

		if (mXBackup != -1f)
		{
			mX = mXBackup;
		}

		if (mYBackup != -1f)
		{
			mY = mYBackup;
		}

		if (mFlipBackup != -1)
		{
			mFlip = mFlipBackup != 0;
		}
		resetBackups();
	}

	/**
	 * Rotate 90 degree
	 */
	public void rotate()
	{
		// Finds the source point at the view centre and turns its offset by a quarter turn so the
		// same point stays centred. Worked through, (mX, mY) becomes (-mY, mX): offset (30, 10)
		// becomes (-10, 30).
		resetBackups();
		Point2D size = getRotateSize();
		float rotationCenterX = -mX / mScale
				+ size.getX() / 2;
		float rotationCenterY = -mY / mScale
				+ size.getY() / 2;
		// After a 90 degree turn the offsets swap axes
		float newX = -(size.getY() - rotationCenterY - size.getY() / 2) * mScale;
		float newY = -(rotationCenterX - size.getX() / 2) * mScale;
		mRotateBackup = mRotate;
		// The modulo wraps 270 back to 0, keeping mRotate at 0, 90, 180 or 270.
		mRotate = (mRotate + 90) % 360;

		if (mBlockMatrix)
		{
			if (mFilltredBitmap != null)
			{
				mFilltredBackupBitmap = mFilltredBitmap;
				mFilltredBitmap = null;
			}
			onClick(mCurrentFillter, null);
		}
		else
		{
			mXBackup = mX;
			mYBackup = mY;
			updatePosition(newX, newY);
			// updateFullMatrix bounds the scale again because the swapped size changes the minimum
			// fill scale.
			updateFullMatrix();
		}
	}

	@Override
	public void run()
	{
		Canvas c;
		// Redraws as fast as the surface allows while mThreadRunning holds; the holder monitor is
		// also taken by updateMatrix, so it cannot rebuild the matrix during a draw.
		while (mThreadRunning)
		{
			c = null;
			try
			{
				c = mSurfaceHolder.lockCanvas(null);
				if (null != c)
				{
					synchronized (mSurfaceHolder)
					{
						c.drawColor(Color.BLACK);
						if (mDrawedBitmap != null)
						{
							c.drawBitmap(mDrawedBitmap, mMatrix, null);
						}

					}
				}
			}
			catch (Exception e)
			{
				// The error is logged and the loop goes on to the next frame.
				Logger.e(e);
			}
			finally
			{
				if (c != null)
				{
					// Posting in finally unlocks the canvas even after an exception.
					mSurfaceHolder.unlockCanvasAndPost(c);
				}
			}
		}
	}

	/**
	 * Set border, not to fill
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setBorder(float left, float top, float right, float bottom)
	{
		// Border insets shrink the area the image must cover; new values take effect at the next
		// scale or position update.
		mBorder = new RectF(left, top, right, bottom);
	}

	/**
	 * Set border, not to fill
	 * @param border
	 */
	public void setBorder(RectF border)
	{
		// The RectF is kept by reference, so later changes to it by the caller also change the
		// bounds.
		mBorder = border;
	}

	/**
	 * Set new filter bitmap
	 * @param bitmap - new filter bitmap
	 */
	public void setFilterBitmap(Bitmap bitmap)
	{
		setFilterBitmap(bitmap, true);
	}

	/**
	 * Set new filter bitmap
	 * @param bitmap - new filter bitmap
	 * @param forceScale - need skale new bitmap or not
	 */
	public void setFilterBitmap(Bitmap bitmap, boolean forceScale)
	{
		// The previously drawn bitmap is recycled only when it is neither the new one nor the
		// source mBitmap, so the source survives for later crops.
		if (mDrawedBitmap != null)
		{
			mSurfaceHolder.removeCallback(this);
		}

		if (bitmap != mDrawedBitmap
				&& mDrawedBitmap != mBitmap)
		{
			freeMemory();
		}

		mDrawedBitmap = bitmap;
		mSurfaceHolder = getHolder();
		// forceScale true centres the bitmap with updateFilltredMatrix, using scale alone since a
		// filtered crop already has rotation and flip applied; false reapplies the full matrix.
		if (!forceScale)
		{
			updateMatrix();
		}
		else
		{
			updateFilltredMatrix();
		}

		mSurfaceHolder.addCallback(this);
		setVisibility(View.VISIBLE);
		// mBar must be set through setProgressBar before this runs.
		mBar.setVisibility(View.INVISIBLE);
	}

	/**
	 * Set filters selector
	 * @param selectorF
	 */
	public void setFilterSelector(VerticalFillterGallery selectorF)
	{
		// The adapter feeds the gallery; onClick and filterSetEnded later use it to mark the
		// selected position.
		mFilterSelector = selectorF;
		mAdapter = new FilterAdapter(this, getContext());
		mFilterSelector.setAdapter(mAdapter);
		mAdapter.setSelectable(1); // 1 - default filter
	}

	/**
	 * Set flip button
	 * @param button
	 */
	public void setFlipButton(View button)
	{
		// onClick shows this button and a failed crop hides it.
		mFlipView = button;
	}

	/**
	 * Set common progress bar
	 * @param bar
	 */
	public void setProgressBar(ProgressBar bar)
	{
		// Shown while a filter thread runs and hidden when its result or a failure arrives.
		mBar = bar;
	}

	/**
	 * Set rotate button
	 * @param button
	 */
	public void setRotateButton(View button)
	{
		// Shown and hidden together with the flip button.
		mRotateView = button;
	}

	/**
	 * Set border for filter, selected borders
	 * @param view
	 */
	public void setWhiteBorderView(View view)
	{
		// onClick hides this view on every choice, and the position 1 runnable shows it again.
		mWhiteBorder = view;
	}

	/**
	 * Start filter runnable
	 */
	public void startFilterRunnable()
	{
		// Starts at most one filter thread at a time: mFilterStarted is set here and cleared only
		// by runnables posted back to mHandler. Clearing mFilterRunnable means each prepared
		// runnable runs once.
		if (mFilterRunnable != null && !mFilterStarted)
		{
			mFilterStarted = true;
			mBar.setVisibility(View.VISIBLE);
			new Thread(mFilterRunnable).start();
			mFilterRunnable = null;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		// The surface size arrives here, so a scale left at zero by reset becomes the fill scale
		// at this point.
		mWidth = width;
		mHeight = height;
		updateFullMatrix();
		startThreadIfNeaded();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		startThreadIfNeaded();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Stops the loop and waits for the draw thread before returning, so no draw is in progress
		// once the surface is gone; an interrupted join is retried until it succeeds.
		if (mDrawThread != null)
		{
			boolean retry;
			retry = true;
			mThreadRunning = false;
			while (retry)
			{
				try
				{
					mDrawThread.join();
					mDrawThread = null;
					retry = false;
				}
				catch (InterruptedException e)
				{
				}
			}
		}
	}

	/**
	 * Update filltered matrix
	 */
	protected void updateFilltredMatrix()
	{
		// Centres the bitmap in the view, then scales it about the view centre by mScale.
		float width = mDrawedBitmap.getWidth();
		float height = mDrawedBitmap.getHeight();
		mMatrix.reset();
		mMatrix.postTranslate((mWidth - width) / 2, (mHeight - height) / 2);
		mMatrix.postScale(mScale, mScale, mWidth / 2, mHeight / 2);
		mMatrix.postTranslate(0, 0);
	}

	/**
	 * Update matrix
	 */
	protected void updateMatrix()
	{
		// Builds the matrix in order: mirror, centre in the view, rotate and scale about the view
		// centre, then shift by the offsets. Example: view 1000x800 and bitmap 400x200 put the
		// bitmap at (300, 300) before rotation.
		float width = mDrawedBitmap.getWidth();
		float height = mDrawedBitmap.getHeight();
		synchronized (mSurfaceHolder)
		{
			mMatrix.reset();
			if (mFlip)
			{
				// rotateY(180) mirrors the bitmap about x = 0, so the translation by width brings
				// it back to the range 0 to width.
				Camera camera = new Camera();
				camera.rotateY(DEG_FLIP);
				camera.getMatrix(mMatrix);
				mMatrix.postTranslate(width, 0);
			}
			mMatrix.postTranslate((mWidth - width) / 2, (mHeight - height) / 2);
			mMatrix.postRotate(mRotate, mWidth / 2, mHeight / 2);
			mMatrix.postScale(mScale, mScale, mWidth / 2, mHeight / 2);
			mMatrix.postTranslate(mX, mY);
		}
	}
}
