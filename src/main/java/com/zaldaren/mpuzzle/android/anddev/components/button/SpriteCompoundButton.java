/*
 * A Checkable SpriteButton: each click toggles mChecked, recolors and fires the change-state
 * listeners before the click listeners. The checked state only affects color; the texture region
 * still follows the touch state.
 */
package com.zaldaren.mpuzzle.android.anddev.components.button;

import android.widget.Checkable;

import com.zaldaren.mpuzzle.android.utils.IListenerList;
import com.zaldaren.mpuzzle.android.utils.ListenerList;

import org.andengine.opengl.c.c.c_2;
import org.andengine.opengl.d.e;

public class SpriteCompoundButton extends SpriteButton implements Checkable {
	private boolean mChecked;
	/**
	 * Created lazily by addOnChangeStateListener and null until then.
	 */
	private ListenerList<IListenerList<SpriteCompoundButton>, SpriteCompoundButton> mOnChangeStateListeners;

	public SpriteCompoundButton(float pX, float pY, c_2 texActive,
			c_2 tex, e e_2) {
		super(pX, pY, texActive, tex, e_2);
	}

	private void fireOnChangeStateListener() {
		if (mOnChangeStateListeners != null) {
			this.mOnChangeStateListeners.fireEvent(this);
		}
	}

	public void addOnChangeStateListener(AbstractChangeStateButtonListener l) {
		if (this.mOnChangeStateListeners == null) {
			this.mOnChangeStateListeners = new ListenerList<IListenerList<SpriteCompoundButton>, SpriteCompoundButton>();
		}
		this.mOnChangeStateListeners.add(l);
	}

	public void clearOnChangeStateListeners() {
		if (this.mOnChangeStateListeners != null) {
			this.mOnChangeStateListeners.clear();
		}
	}

	public boolean isChecked() {
		return this.mChecked;
	}

	@Override
	public void perfomClick() {
		// Toggling first lets the click listeners read the new isChecked value.
		this.toggle();
		super.perfomClick();
	}

	public void removeOnChangeStateListener(AbstractChangeStateButtonListener l) {
		if (this.mOnChangeStateListeners != null) {
			this.mOnChangeStateListeners.remove(l);
		}
	}

	public void setChecked(boolean pChecked) {
		// Passing the current value does nothing, so no listener fires and no sound plays.
		if (this.mChecked != pChecked) {
			this.toggle();
		}
	}

	public void toggle() {
		this.mChecked = !this.mChecked;
		this.updateStateColor();
		this.fireOnChangeStateListener();
	}

	@Override
	protected void updateStateColor() {
		// A checked button takes the active coloring even while disabled; only unchecked buttons
		// reach the disabled gray branch.
		if (this.mChecked) {
			this.updateStateColor(STATE_ACTIVE);
		} else {
			super.updateStateColor();
		}
	}
}
