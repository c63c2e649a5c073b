/*
 * A sprite that acts as a push button. Touches move it through the none, active and inactive
 * states, and a release while active fires the registered click listeners. Each setState notifies
 * the state listeners, recolours the sprite and rebuilds its texture coordinates, so
 * getTextureRegion can swap in the pressed region while active. A disabled button ignores touches
 * and is drawn grey. Without a pressed region, the sprite is darkened while active instead.
 */
package com.rentania.mpuzzle.android.game.anddev.components.button;

import com.rentania.mpuzzle.android.game.utils.IListenerList;
import com.rentania.mpuzzle.android.game.utils.ListenerList;

import java.util.LinkedList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * Sprite button that shows its active texture region while pressed
 */
public class SpriteButton extends Sprite {

	public static final int STATE_NONE = 0;
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_INACTIVE = 2;

    /**
     * The disabled tint multiplies each colour channel by 0.25 with full alpha; PRESSED_COLOR
     * applies the same factor for the darkened pressed look.
     */
    private static final float DISABLED_COLOR = 0.25f;
    private static final float DISABLED_ALPHA = 1f;
    private static final float PRESSED_COLOR = 0.25f;
	
	private int mState = STATE_NONE;
	private boolean mEnabled = true;
	/**
	 * Created on the first addOnClickListener; null means no click listener was ever added, and
	 * firing then does nothing.
	 */
	private ListenerList<IListenerList<SpriteButton>, SpriteButton> mOnClickListeners;

	protected TextureRegion mTextureRegionActive;

    private boolean mNeedPressedColor = true;

	private List<OnStateButtonListener> mStateButtonListeners = new LinkedList<OnStateButtonListener>();
	
	public SpriteButton(float pX, float pY, TextureRegion pNormalRegion, TextureRegion pActiveRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pActiveRegion, pVertexBufferObjectManager);
        mTextureRegionActive = pNormalRegion;
    }

	public void addOnClickListener(IListenerList<SpriteButton> pOnClickListener){
		if(mOnClickListeners == null){
			mOnClickListeners = new ListenerList<IListenerList<SpriteButton>, SpriteButton>();
		}
		mOnClickListeners.add(pOnClickListener);
	}
	
	public void removeOnClickListener(IListenerList<SpriteButton> pOnClickListener){
		if(mOnClickListeners != null){
			mOnClickListeners.remove(pOnClickListener);
		}
	}
	
	public void clearOnClickListeners(){
		if(mOnClickListeners != null){
			mOnClickListeners.clear();
		}
	}
	
	
	@Override
	public boolean contains(float pX, float pY) {
        // Claims every point while a press is tracked, so drags off the button still reach
        // onAreaTouched.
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
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// A disabled or hidden button returns false, reporting the touch as unhandled.
		if(!mEnabled)
			return false;
		if(!isGlobalVisible())
			return false;
		// Tests the real sprite bounds, not the widened contains.
		boolean insideButton = super.contains(pSceneTouchEvent.getX(),pSceneTouchEvent.getY());
        // Dragging keeps the press alive but switches to inactive while outside, so releasing
        // outside does not click.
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
				perfomClick();
			setState(STATE_NONE);
			return true;
		} else if (getState() != STATE_NONE) {
    		setState(STATE_NONE);
		}
		return false;
	}

	/**
	 * An overridable hook, so subclasses can act before the click listeners run.
	 */
	public void perfomClick() {
		fireOnClickListener();
	}

    protected void updateStateColor() {
        if(!mEnabled){
            setColor(DISABLED_COLOR, DISABLED_COLOR, DISABLED_COLOR, DISABLED_ALPHA);
        } else {
            updateStateColor(getState());
        }
    }

    /**
     * Darkens only when active, with no pressed region and with pressed colouring on. Every other
     * case sets white, which clears any earlier tint.
     */
    protected void updateStateColor(int state) {
        if (state != STATE_ACTIVE) {
            setColor(Color.WHITE);
        } else if(mTextureRegionActive == null && mNeedPressedColor){
            setColor(PRESSED_COLOR, PRESSED_COLOR, PRESSED_COLOR);
        } else {
            setColor(Color.WHITE);
        }
    }

	
	public boolean isEnabled() {
		return mEnabled;
	}

	public void setEnabled(boolean pEnabled) {
		this.mEnabled = pEnabled;
        // Reapplies the tint at once, so the grey appears or clears without waiting for a touch.
        updateStateColor();
	}

	protected void fireOnClickListener(){
		if(mOnClickListeners != null){
			mOnClickListeners.fireEvent(SpriteButton.this);
		}		
	}

	public int getState() {
		return mState;
	}

	/**
	 * Order matters: state listeners run first, then the tint, then the texture-coordinate
	 * rebuild, which makes getTextureRegion pick the region for the new state.
	 */
	public void setState(int state) {
		mState = state;
		for (OnStateButtonListener listener : mStateButtonListeners)
			listener.onChangeListener(this, state);
        updateStateColor();
		onUpdateTextureCoordinates();
	}
	
	/**
	 * Returns the pressed region only while active and only if one was given; otherwise returns
	 * the sprite's base region.
	 */
	@Override
	public ITextureRegion getTextureRegion(){
		if(mTextureRegionActive == null || (getState() != STATE_ACTIVE)){
			return super.getTextureRegion();
		} else {
			return mTextureRegionActive;
		}
	}

	/**
	 * Listeners are kept in insertion order, and each is called on every setState.
	 */
	public void registerStateListener(OnStateButtonListener listener){
		mStateButtonListeners.add(listener);
	}
	
	@Override
	public boolean exclusiveTouch (){
		return true;
	}

    /**
     * Turning this off keeps the sprite white while pressed when no pressed region is set.
     */
    public void setNeedPressedColor(boolean needPressedColor) {
        mNeedPressedColor = needPressedColor;
    }
}
