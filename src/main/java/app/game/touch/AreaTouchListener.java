package app.game.touch;

import zp.a_2;

/**
 * Callback that takes one a_2 argument for the area that was touched.
 */
public interface AreaTouchListener {
	void onAreaTouched(a_2 _areaTouchAreaTextureRegion);
}
