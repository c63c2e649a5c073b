package app.game.touch;

import org.andengine.entity.Entity;

/**
 * Callback that takes one Entity argument for the area that was touched.
 */
public interface AreaTouchListener {
	void onAreaTouched(Entity _areaTouchAreaTextureRegion);
}
