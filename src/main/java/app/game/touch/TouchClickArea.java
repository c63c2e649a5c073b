/*
 * Turns raw touch events into click callbacks. A press records its scene position and sets the
 * touching flag. A later release, while the flag is still set, fires onClick if it lands less than
 * 30 from the press point. Cancel events, outside events and a failed hit test all clear the flag,
 * so no click fires for that gesture.
 */
package app.game.touch;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

import com.rentania.mpuzzle.android.game.utils.MathUtils;

public abstract class TouchClickArea extends DelegatingTouchArea {

	private boolean touching = false;
	private float startX;
	private float startY;
	private ITouchArea area;
	
	public TouchClickArea(ITouchArea area) {
		super(area);
		this.area = area;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		boolean b = super.contains(pX, pY);
		// Any hit test that misses drops the pending click, even if the finger comes back before
		// release.
		if (touching && !b) touching = false;
		return b;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		if (pSceneTouchEvent.isActionDown()){
			touching = true;
			startX = pSceneTouchEvent.getX();
			startY = pSceneTouchEvent.getY();
		}else if (pSceneTouchEvent.isActionCancel()){
			touching = false;
		}else if (pSceneTouchEvent.isActionOutside()){
			touching = false;
		}else if (touching && pSceneTouchEvent.isActionUp()){
			touching = false;
			// a release close to the press point counts as a click
			if (MathUtils.distance(startX, startY, pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) < 30) { 
				onClick();
                return true;
            }
		}
        // Presses, moves, cancels and releases at a distance of 30 or more all return false, so
        // only a click consumes the event.
        return false;
	}
	
	public abstract void onClick();
}
