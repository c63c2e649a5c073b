/*
 * Builds engine options sized to the activity's content area, together with a frame-capped engine
 * that uses them, and keeps that engine so its frame cap and camera can be changed later.
 * onCreateEngine must run before limitFps has any effect and before setCameraSize, which
 * dereferences the engine.
 */
package com.rentania.mpuzzle.android;

import android.app.Activity;
import android.view.View;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;

import com.rentania.utils.ViewUtils;

import app.engine.FpsLimitedEngine;

import org.andengine.util.math.MathUtils;

import org.andengine.input.touch.TouchEvent;


import org.andengine.engine.Engine;

import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineHolder {

	private FpsLimitedEngine engine;
	
	public void limitFps(boolean enable){
	    if (engine != null){
	        // Enabling the cap drops rendering to 1 frame per second; disabling it restores the 60
	        // passed at construction.
	        engine.setMaxFPS(enable ? 1 : 60);
        }
	}
	
    public Engine onCreateEngine(final EngineOptions engineOptions) {
        engine = new FpsLimitedEngine(engineOptions, 60);
        return engine;
    }
    
    public EngineOptions onCreateEngineOptions(Activity activity){
            final View decorView = activity.getWindow().findViewById(android.R.id.content);
            final int uiWidth;
            final int uiHeight;
            // Falls back to ViewUtils sizes when the content view is missing or not yet laid out
            // with a nonzero size.
            if (decorView != null && decorView.getWidth() > 0 && decorView.getHeight() > 0){
                uiWidth = decorView.getWidth();
                uiHeight = decorView.getHeight();
            } else {
                uiWidth = ViewUtils.getActivityWidth(activity);
                uiHeight = ViewUtils.getActivityHeight(activity);
            }

        // Built with a minimum corner of minus half the size, then recentred below, so the visible
        // area becomes 0 to uiWidth by 0 to uiHeight.
        Camera camera = new Camera(-uiWidth / 2f, -uiHeight / 2f, uiWidth, uiHeight) {
            @Override
            public void convertSurfaceToSceneTouchEvent(TouchEvent pTouchEvent, int pSurfaceWidth, int pSurfaceHeight) {
                float sx = pTouchEvent.getX();
                float sy = pTouchEvent.getY();
                float xl = getXMin();
                float yl = getYMin();
                float w = getXMax() - xl;
                float h = getYMax() - yl;
                // Scales surface pixels to camera units; for example, on a 1080-pixel surface with
                // a 1920-unit camera, a touch at x 540 becomes 960, plus xMin 0 gives 960.
                sx = sx / pSurfaceWidth * w;
                sy = sy / pSurfaceHeight * h;

                // Coordinates are rotated about the camera's centre by 360 minus the camera
                // rotation before the minimum corner is added back.
                float a = 360 - getRotation();
                if (a != 0) {
                    float[] coords = new float[] {sx, sy};
                    MathUtils.rotateAroundCenter(coords, a, w / 2, h / 2);

                    sx = coords[0];
                    sy = coords[1];
                }

                pTouchEvent.set(sx + xl, sy + yl);
            }
        };
        camera.setCenter(uiWidth / 2f, uiHeight / 2f);
        camera.setZClippingPlanes(-100, 100);

        final ScreenOrientation orientation = ScreenOrientation.LANDSCAPE_SENSOR;
        final RatioResolutionPolicy resolutionPolicy = new RatioResolutionPolicy(uiWidth, uiHeight);
        // The true argument requests fullscreen, and the ratio policy keeps the uiWidth to
        // uiHeight aspect ratio.
        final EngineOptions options = new EngineOptions(true, orientation, resolutionPolicy, camera);
        options.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
        options.getRenderOptions().setDithering(false);
        // An interval of 0 delivers touch events without throttling.
        options.getTouchOptions().setNeedsMultiTouch(true).setTouchEventIntervalMilliseconds(0);
        return options;
    }

    public void setCameraSize(float width, float height){

        Camera camera = engine.getCamera();
        // Like the constructor, this sets the bounds around the origin and then recentres them,
        // giving 0 to width by 0 to height.
        camera.set(-width / 2f, -height / 2f, width / 2f, height / 2f);
        engine.getCamera().setCenter(width / 2f, height / 2f);
    }
}
