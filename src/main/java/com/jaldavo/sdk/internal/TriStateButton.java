/*
 * Sprite button driven by onTouchEvent: a press sets state 1, a drag switches between 1 and 2 by
 * whether the point lies within the sprite's own bounds, and release fires the selection listeners
 * only from state 1 before returning to 0. Each setState call notifies stateChangeListeners,
 * recolors the sprite and refreshes it, while selection goes separately to the lazily created
 * stateListeners. While pressed, lockedSprite, if given, is shown instead of the normal region.
 */
package com.jaldavo.sdk.internal;

import java.util.LinkedList;
import java.util.List;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.entity.IEntity;

/**
 * Button sprite with three touch states: 0 (idle), 1 (pressed) and
 * 2 (pressed, but the pointer has moved outside the button).
 * Every state change is reported to the registered listeners.
 */
public class TriStateButton extends Sprite {

	// list of state change listeners
	private List<StateChangeListener> stateChangeListeners = new LinkedList<>();
	
	/**
	 * Created on the first addStateListener, so fireStateChanged must check for null.
	 */
	private ObserverList<StateListener2<TriStateButton>, TriStateButton> stateListeners;
	private int state = 0;
	
	private boolean colorsEnabled = true;
	private boolean tintEnabled = true;
	protected AtlasRegion lockedSprite;

	public TriStateButton(float x, float y, AtlasRegion lockedRegion, AtlasRegion normalRegion, VertexBufferObjectManager defaultManager) {
		// Takes width and height from normalRegion.
		this(x, y, normalRegion.getWidth(), normalRegion.getHeight(), lockedRegion, normalRegion, defaultManager);
	}

	public TriStateButton(float x, float y, float width, float height, AtlasRegion lockedRegion, AtlasRegion normalRegion, VertexBufferObjectManager defaultManager) {
		super(x, y, width, height, normalRegion, defaultManager);
		this.lockedSprite = lockedRegion;
	}
	
	@Override
	public Drawable2 getDisplayImage() {
		// The alternate region is shown only in state 1; state 2 shows the normal image.
		if (lockedSprite != null && getState() == 1)
			return lockedSprite;
		return super.getDisplayImage();
	}

	public void addStateListener(StateListener2<TriStateButton> listener) {
		if (stateListeners == null)
			stateListeners = new ObserverList<>();
		stateListeners.add(listener);
	}
	
	protected void fireStateChanged() {
		if (stateListeners != null)
			stateListeners.notifyAll(this);
	}
	
	public int getState() {
		return state;
	}

	public boolean isVisibleInHierarchy() {
    	IEntity p = this;
    	// Walks up the parent chain; a single hidden ancestor makes the button ignore touches.
    	while (p != null) {
    		if (!p.isVisible())
    			return false;
    		p = p.getParent();
    	}
    	return true;
	}

	public void fireSelected() {
		fireStateChanged();
	}
	
	public void setTintEnabled(boolean tintEnabled) {
		this.tintEnabled = tintEnabled;
	}
	
	// while pressed, any point counts as inside the button
	@Override
	public boolean containsPoint(float x, float y) {
		if (getState() != 0){
			return true;
		}
		return super.containsPoint(x,y);
	}
	
	/**
	 * Notifies and redraws even when the state is unchanged, e.g. every move inside a pressed
	 * button calls setState(1) again.
	 */
	public void setState(int state) {
		this.state = state;
		for(StateChangeListener listener: stateChangeListeners) {
			listener.onStateChanged(this, state);
		}
		updateAppearance();
		refresh();
	}
	
	protected void updateAppearance() {
		if (!colorsEnabled){
			// With colors disabled, every state gets the same dark tint and applyStateVisual is
			// skipped.
			setColorBounds(0.25F, 0.25F, 0.25F, 1.0F);
			return;
		}
		applyStateVisual(getState());
	}
	
	@Override
	public boolean isClickable() {
		return true;
	}

	protected void applyStateVisual(int state){
		switch (state) {
			case 1:
				// A pressed button is darkened to 0.25 grey only when there is no alternate region
				// and tinting is on.
				if(lockedSprite != null || !tintEnabled){
					setColor(ColorPalette.DEFAULT);
				}else{
					setColor(0.25F, 0.25F, 0.25F);
				}
				break;
			case 0:
			case 2:
			default:
				setColor(ColorPalette.DEFAULT);
				break;
		}
	}

	@Override
	public boolean onTouchEvent(TouchEvent event, float x, float y) {
		if (!colorsEnabled || !isVisibleInHierarchy()){
			return false;
		}

		// Uses the parent's bounds test, since the override above returns true for any point while
		// pressed.
		boolean contains = super.containsPoint(event.getX(), event.getY());

		// action 2: pointer moved
		if (event.getAction() == 2 && getState() != 0) {
			if (contains)
				setState(1);
			else
				setState(2);
			return true;
		}

		// action 0: pointer down
		if (event.getAction() == 0) {
			// A down event is taken without checking contains.
			setState(1);
			return true;
		}

		// action 1: pointer up
		if (event.getAction() == 1 && getState() != 0) {
			// Release in state 2 cancels: no selection, just back to 0. E.g. down, drag out, up
			// gives states 1, 2, 0 with no fireSelected.
			if (getState() == 1)
				fireSelected();
			setState(0);
			return true;
		}
		
		// Reached by other action codes, or by move and release while idle; a non-idle button is
		// reset and the event is not consumed.
		if (getState() != 0)
			setState(0);
		
		return false;
	}

}
