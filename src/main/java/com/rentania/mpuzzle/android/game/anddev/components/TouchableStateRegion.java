/*
 * A rectangular touch target that tracks a press through three states and calls performClick when
 * a touch is released while still over it. onAreaTouched moves the press through those states via
 * the private setState. setState stores the value and passes it to the subclass's
 * updateButtonState for visual feedback. Subclasses supply only the click action and the state
 * display. Touches are ignored while this entity or any ancestor is hidden.
 */
package com.rentania.mpuzzle.android.game.anddev.components;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class TouchableStateRegion extends Rectangle {

	public static final int STATE_NONE = 0;
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_INACTIVE = 2;

	private int mState = STATE_NONE;

	public TouchableStateRegion(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, vertexBufferObjectManager);
	}

	@Override
	public void setAlpha(float pAlpha) {
		// Alpha is pushed to every child only; super is not called, so the rectangle's own alpha
		// stays as it was.
		for (int i = 0; i < getChildCount(); i++) {
			getChildByIndex(i).setAlpha(pAlpha);
		}
	}

	@Override
	public boolean contains(float pX, float pY) {
        // While a press is tracked the region claims every point, so moves and releases that drift
        // off it are still delivered here.
        return getState() != STATE_NONE || super.contains(pX, pY);
	}

	public boolean isGlobalVisible() {
		IEntity entity = this;
		while (entity != null) {
			if (!entity.isVisible())
				return false;
			entity = entity.getParent();
		}
		return true;
	}

	protected abstract void performClick();

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if(!isGlobalVisible())
			return false;
		// Tests the real rectangle bounds, bypassing the widened contains above.
		boolean insideButton = super.contains(pSceneTouchEvent.getX(),pSceneTouchEvent.getY());
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE && getState() != STATE_NONE) {
            if (insideButton)
            	setState(STATE_ACTIVE);
			else
				setState(STATE_INACTIVE);
			return true;
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			setState(STATE_ACTIVE);
			return true;
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && getState() != STATE_NONE) {
            if (getState() == STATE_ACTIVE)
				performClick();
			setState(STATE_NONE);
			return true;
		}
		// Any other event, such as a cancel, or a move or release with no tracked press, drops the
		// press without clicking.
		if (getState() != STATE_NONE)
    		setState(STATE_NONE);
		return false;
	}


	
	private int getState() {
		return mState;
	}
	
	/**
	 * Calls updateButtonState on every call, even when the state is unchanged, as repeated moves
	 * inside the region do.
	 */
	private void setState(int state){
		mState = state;
		updateButtonState(state);
	}

	public abstract void updateButtonState (int state);

}
