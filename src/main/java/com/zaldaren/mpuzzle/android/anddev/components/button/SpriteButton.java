/*
 * A sprite button driven by touch: onAreaTouched moves it between STATE_NONE, STATE_ACTIVE and
 * STATE_INACTIVE, and setState notifies the state listeners, recolors and refreshes texture
 * coordinates. A release while active fires the click listeners, which are created lazily. While
 * pressed, the active texture region replaces the normal one, or a gray tint is used if no active
 * region was given. Disabling the button applies a gray tint and blocks touch handling.
 */
package com.zaldaren.mpuzzle.android.anddev.components.button;

import android.view.MotionEvent;

import com.zaldaren.mpuzzle.android.utils.IListenerList;
import com.zaldaren.mpuzzle.android.utils.ListenerList;

import java.util.LinkedList;
import java.util.List;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.b_2;
import org.andengine.opengl.c.c.c_2;
import org.andengine.opengl.d.e;

public class SpriteButton extends a_2 {
	protected static final float DISABLED_GRAY = 0.25f;
	protected static final float DISABLED_ALPHA = 1f;
	public static final int STATE_NONE = 0;
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_INACTIVE = 2;
	private c_2 mTextureRegionActive;
	private List<OnStateButtonListener> mStateButtonListeners = new LinkedList<OnStateButtonListener>();
	private org.andengine.e.d.a_2 mLastColor;
	private int mState = STATE_NONE;
	private boolean mEnabled = true;
	/**
	 * Created on the first addOnClickListener and null until then, which the fire, clear and
	 * remove methods check.
	 */
	private ListenerList<IListenerList<SpriteButton>, SpriteButton> mOnClickListeners;

	public SpriteButton(float pX, float pY, c_2 texActive, c_2 tex,
			e e_2) {
		super(pX, pY, tex, e_2);
		mTextureRegionActive = texActive;
	}

	public void addOnClickListener(IListenerList<SpriteButton> l) {
		if (mOnClickListeners == null) {
			mOnClickListeners = new ListenerList<IListenerList<SpriteButton>, SpriteButton>();
		}
		mOnClickListeners.add(l);
	}

	public void clearOnClickListeners() {
		if (mOnClickListeners != null) {
			mOnClickListeners.clear();
		}
	}

	@Override
	public boolean contains(float pX, float pY) {
		// While pressed, claims every point so that moves outside the sprite still arrive and can
		// turn the button inactive; onAreaTouched uses super.contains for the real hit test.
		return getState() != STATE_NONE || super.contains(pX, pY);
	}

	protected void fireOnClickListener() {
		if (mOnClickListeners != null) {
			mOnClickListeners.fireEvent(this);
		}
	}

	public int getState() {
		return mState;
	}

	@Override
	public b_2 getTextureRegion() {
		if (mTextureRegionActive != null && getState() == STATE_ACTIVE) {
			return mTextureRegionActive;
		}
		return super.getTextureRegion();
	}

	public boolean isEnabled() {
		return this.mEnabled;
	}

	public boolean isGlobalVisible() {
		org.andengine.c.c_2 parent = this;
		boolean result = true;
		// Walks from this node up through getParent; the first invisible ancestor makes the whole
		// result false.
		while (parent != null) {
			if (!parent.isVisible()) {
				result = false;
				break;
			}
			parent = parent.getParent();
		}
		return result;
	}

	@Override
	public boolean onAreaTouched(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (mEnabled && isGlobalVisible()) {
			boolean catchEvent = false;
			boolean contains = super.contains(pSceneTouchEvent.b(),
					pSceneTouchEvent.c());
			// A move while pressed sets ACTIVE or INACTIVE depending on whether the point is still
			// over the sprite.
			if (pSceneTouchEvent.e() == MotionEvent.ACTION_MOVE
					&& getState() != STATE_NONE) {
				if (contains) {
					setState(STATE_ACTIVE);
				} else {
					setState(STATE_INACTIVE);
				}
				catchEvent = true;
			} else if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
				setState(STATE_ACTIVE);
				catchEvent = true;
			} else if (pSceneTouchEvent.e() == MotionEvent.ACTION_UP
					&& getState() != STATE_NONE) {
				// Releasing after dragging off, while INACTIVE, resets without clicking; only a
				// release over the sprite clicks.
				if (getState() == STATE_ACTIVE) {
					perfomClick();
				}
				setState(STATE_NONE);
				catchEvent = true;
			} else if (getState() != STATE_NONE) {
				setState(STATE_NONE);
			}
			return catchEvent;
		}
		return false;
	}

	public void perfomClick() {
		fireOnClickListener();
	}

	public void registerStateListener(OnStateButtonListener stateListener) {
		mStateButtonListeners.add(stateListener);
	}

	public void removeOnClickListener(IListenerList<SpriteButton> l) {
		if (mOnClickListeners != null) {
			mOnClickListeners.remove(l);
		}
	}

	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
		updateStateColor();
	}

	public void setState(int pState) {
		// There is no check for an unchanged value, so repeated moves inside notify the listeners
		// with ACTIVE each time.
		mState = pState;
		for (OnStateButtonListener stateListener : mStateButtonListeners) {
			stateListener.onChangeListener(this, pState);
		}
		updateStateColor();
		// Called after mState is updated, because getTextureRegion picks the active region from
		// the current state.
		onUpdateTextureCoordinates();
	}

	protected void updateStateColor() {
		// Disabled wins over every state: the gray tint with DISABLED_ALPHA replaces any pressed
		// look.
		if (!this.mEnabled) {
				this.setColor(DISABLED_GRAY, DISABLED_GRAY, DISABLED_GRAY, DISABLED_ALPHA);
		} else {
			updateStateColor(getState());
		}
	}

	protected void updateStateColor(int state) {
		switch (state) {
		case STATE_ACTIVE:
			// Without an active texture region, pressing is shown by a gray tint instead of a
			// texture swap.
			if (this.mTextureRegionActive == null)
				this.setColor(DISABLED_GRAY, DISABLED_GRAY, DISABLED_GRAY);
			else
				this.setColor(org.andengine.e.d.a_2.a);
			break;
		default:
			this.setColor(org.andengine.e.d.a_2.a);
			break;
		}
	}
}
