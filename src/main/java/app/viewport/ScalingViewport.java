/*
 * A viewport that asks its scaling object how large the world should appear on the current screen.
 * It then centres a rectangle of that size inside the screen. Changing scaling through setScaling
 * takes effect on the next update.
 */
package app.viewport;

import com.badlogic.gdx.math.Vector2;

import databinding.GiftLoadingMonthBinding;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class ScalingViewport extends Viewport {
	private GiftLoadingMonthBinding scaling;
	
	/**
	 * Creates a new viewport using a new {@link OrthographicCamera} camera.
	 */
	public ScalingViewport (GiftLoadingMonthBinding scaling, float worldWidth, float worldHeight) {
		// Delegates to the four-argument constructor with a new OrthographicCamera.
		this(scaling, worldWidth, worldHeight, new OrthographicCamera());
	}

	/**
	 * Creates a new viewport using the provided camera.
	 */
	public ScalingViewport (GiftLoadingMonthBinding scaling, float worldWidth, float worldHeight, Camera camera) {
		this.scaling = scaling;
		setWorldSize(worldWidth, worldHeight);
		setCamera(camera);
	}

	public GiftLoadingMonthBinding getScaling() {
		return scaling;
	}

	public void setScaling(GiftLoadingMonthBinding scaling) {
		this.scaling = scaling;
	}

	@Override
	public void update (int screenWidth, int screenHeight, boolean centerCamera) {
		// A null scaling throws NullPointerException here.
		Vector2 scaled = scaling.apply(getWorldWidth(), getWorldHeight(), screenWidth, screenHeight);
		
		// Rounding then halving: on a 1920x1080 screen, a scaled size of 1600.4x899.6 becomes
		// 1600x900, and the offsets are (1920-1600)/2=160 and (1080-900)/2=90. Integer division
		// floors odd gaps, so an odd gap leaves one extra pixel on the right or top.
		int viewportWidth = Math.round(scaled.x);
		int viewportHeight = Math.round(scaled.y);

		// Center.
		setScreenBounds((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2, viewportWidth, viewportHeight);

		// Runs only after the new screen bounds are set, and passes centerCamera through
		// unchanged.
		apply(centerCamera);
	}
}
