/*
 * A rendering thread that also serves as the TextureView's surface listener. UI-side callbacks
 * store the SurfaceTexture and its size and wake the thread through a shared lock. The thread
 * waits for a surface, wraps it, then repeatedly locks a canvas, lets the presenter draw, and
 * posts the canvas. The loop ends when halt sets the done flag or when a canvas can no longer be
 * locked or posted. After a surface is lost, the thread goes back to waiting for the next one.
 */
package com.rentania.mpuzzle.android.widget.textureview;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

public class TextureViewRenderer extends Thread implements TextureView.SurfaceTextureListener {
	private static final String TAG = "TextureViewRenderer";

	private TextureViewPresenter mPresenter;

	public TextureViewRenderer(TextureViewPresenter presenter) {
		mPresenter = presenter;
	}

	/**
	 * Guards mSurfaceTexture and serves as the monitor on which run waits for a surface or a halt.
	 */
	private Object mLock = new Object();

	private SurfaceTexture mSurfaceTexture;

	private int mWidth;
	private int mHeight;

	/**
	 * Volatile because the drawing loop reads it outside the lock and must still see the write
	 * made by halt.
	 */
	private volatile boolean mDone;

	@Override
	public void run() {
		while (true) {
			SurfaceTexture surfaceTexture = null;

			synchronized (mLock) {
				// The condition is rechecked after every wake-up; the loop exits either holding a
				// surface or because the renderer was halted.
				while (!mDone && (surfaceTexture = mSurfaceTexture) == null) {
					try {
						mLock.wait();
					} catch (InterruptedException ie) {
						throw new RuntimeException(ie);
					}
				}
				if (mDone) {
					break;
				}
			}
			Log.d(TAG, "Got surfaceTexture=" + surfaceTexture);

			doAnimation();
		}

		Log.d(TAG, "Renderer thread exiting");
	}

	private void doAnimation() {
		Surface surface;

		synchronized (mLock) {
			SurfaceTexture surfaceTexture = mSurfaceTexture;
			if (surfaceTexture == null) {
				Log.d(TAG, "ST null on entry");
				return;
			} else {
				// The Surface is created while the lock is held, so the texture cannot be cleared
				// between the null check and the wrapping.
				surface = new Surface(surfaceTexture);
			}
		}

		while (true) {
			if (mDone) {
				break;
			}
			Canvas canvas;
			try {
				// Passing a null dirty rectangle locks the whole surface for drawing.
				canvas = surface.lockCanvas(null);
			} catch (IllegalArgumentException iae) {
				Log.d(TAG, "lockCanvas failed: " + iae.getMessage());
				break;
			}
			if (canvas == null) {
				Log.d(TAG, "lockCanvas() failed");
				break;
			} else {
				try {
					// A size mismatch is only logged and does not stop drawing.
					if (canvas.getWidth() != mWidth || canvas.getHeight() != mHeight) {
						Log.d(TAG, "WEIRD: width/height mismatch");
					}

					if (mPresenter != null) {
						mPresenter.drawBitmap(canvas);
					}
				} finally {
					// Posting inside finally releases the canvas even if drawing throws; a failure
					// to post ends the drawing loop.
					try {
						surface.unlockCanvasAndPost(canvas);
					} catch (IllegalArgumentException iae) {
						Log.d(TAG, "unlockCanvasAndPost failed: " + iae.getMessage());
						break;
					}
				}
			}
		}

		// Reached after any break from the loop, then control returns to run, which waits for a
		// surface again.
		surface.release();
	}

	public void halt() {
		synchronized (mLock) {
			mDone = true;
			// Wakes run if it is waiting; a drawing loop already in progress sees mDone on its
			// next pass.
			mLock.notify();
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
		Log.d(TAG, "onSurfaceTextureAvailable(" + width + "x" + height + ")");
		// Width and height are written outside the lock and are used only for the mismatch log.
		mWidth = width;
		mHeight = height;
		synchronized (mLock) {
			mSurfaceTexture = surfaceTexture;
			mLock.notify();
		}
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
		Log.d(TAG, "onSurfaceTextureSizeChanged(" + width + "x" + height + ")");
		mWidth = width;
		mHeight = height;
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		Log.d(TAG, "onSurfaceTextureDestroyed");
		synchronized (mLock) {
			mSurfaceTexture = null;
		}
		// Returning true lets the TextureView release the SurfaceTexture itself; this class never
		// releases the texture.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
	}
}
