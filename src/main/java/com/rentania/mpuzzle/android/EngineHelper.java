/*
 * Sets up AndEngine for the game: a 60 FPS limited engine, and fullscreen sensor-landscape options
 * whose camera is the display's pixel size. The camera maps touches from surface pixels to scene
 * coordinates and undoes its own rotation.
 */
package com.rentania.mpuzzle.android;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.rentania.utils.ResUtils;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RelativeResolutionPolicy;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;

public class EngineHelper {
	protected static final int VERTEX_INDEX_X = 0;
	protected static final int VERTEX_INDEX_Y = 1;
	private static final int LIMIT_FPS = 60;

	private static final long TOUCH_INTERVAL = 0;
	
	private static final float ROTATION_90 = 90;
	private static final float ROTATION_360 = 360;

    /**
     * These start at 1 and are replaced by the display's pixel size in onCreateEngineOptions.
     */
    private int mCameraWidth = 1;
	private int mCameraHeight = 1;

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, LIMIT_FPS);
	}

	public EngineOptions onCreateEngineOptions() {
		Resources resources = ResUtils.getInstance().getResources();
		final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		mCameraWidth = displayMetrics.widthPixels;
		mCameraHeight = displayMetrics.heightPixels;

		// The camera starts centred on the origin, and setCenter below shifts it so the scene runs
		// from 0 to width and from 0 to height.
		final Camera camera = new Camera(-mCameraWidth / 2.0f, -mCameraHeight / 2.0f, mCameraWidth, mCameraHeight){
			@Override
			public void convertSurfaceToSceneTouchEvent(final TouchEvent pTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
				final float sceneX = pTouchEvent.getX();
				final float sceneY = pTouchEvent.getY();
				final float cameraMinX = this.getXMin();
				final float cameraMinY = this.getYMin();

				// This is scene units per surface pixel: a 1080-wide camera on a 1080-pixel
				// surface gives a ratio of 1, so x passes through unchanged.
				final float screenToSceneRatioX = (this.getXMax() - cameraMinX) / pSurfaceWidth;
				final float screenToSceneRatioY = (this.getYMax() - cameraMinY) / pSurfaceHeight;
				float x = sceneX * screenToSceneRatioX;
				float y = sceneY * screenToSceneRatioY;

				// undo the camera rotation so the touch maps onto the unrotated scene
				final float degree = ROTATION_360 - this.getRotation();
				if (degree != 0) {
					float vertex[] = { x, y };

					MathUtils.rotateAroundCenter(vertex, degree, this.getWidth() / 2, this.getHeight() / 2);

					x = vertex[VERTEX_INDEX_X];
					y = vertex[VERTEX_INDEX_Y];
				}
				// With the centre set below, the minimum is 0, so a touch at surface x 540 on that
				// 1080-wide view ends at scene x 540.
				pTouchEvent.set(x + cameraMinX, y + cameraMinY);
			}
		};

		camera.setCenter(mCameraWidth / 2.0f, mCameraHeight / 2.0f);
		camera.setZClippingPlanes(-100, 100);

	        ScreenOrientation orientation = ScreenOrientation.LANDSCAPE_SENSOR;			
			// A ratio of 1.0 makes the render surface the full size of the view.
			RelativeResolutionPolicy resolutionPolicy = new RelativeResolutionPolicy(1.0f);
			EngineOptions result = new EngineOptions(true, orientation, resolutionPolicy, camera);
			
			result.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
			result.getRenderOptions().setDithering(false);
			result.getTouchOptions().setNeedsMultiTouch(true).setTouchEventIntervalMilliseconds(TOUCH_INTERVAL);
			
			return result;	
	}	
}
