// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite that acts as a button: a down makes it pressed, an up inside it clicks, a touch that
 * leaves it or is cancelled lets it go. A disabled button takes no touches.
 */
public class ButtonSprite extends Sprite {
    public enum State {
        NORMAL, PRESSED, DISABLED
    }

    public interface OnClickListener {
        void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }

    private OnClickListener mOnClickListener;
    private boolean mEnabled = true;
    private State mState = State.NORMAL;

    public ButtonSprite(float pX, float pY, ITextureRegion pNormalTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pNormalTextureRegion, pVertexBufferObjectManager, null);
    }

    public ButtonSprite(float pX, float pY, ITextureRegion pNormalTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, OnClickListener pOnClickListener) {
        super(pX, pY, pNormalTextureRegion, pVertexBufferObjectManager);
        mOnClickListener = pOnClickListener;
    }

    public void setOnClickListener(OnClickListener pOnClickListener) {
        mOnClickListener = pOnClickListener;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean pEnabled) {
        mEnabled = pEnabled;
        mState = pEnabled ? State.NORMAL : State.DISABLED;
    }

    public boolean isPressed() {
        return mState == State.PRESSED;
    }

    public State getState() {
        return mState;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (!mEnabled) {
            return false;
        }
        if (pSceneTouchEvent.isActionDown()) {
            mState = State.PRESSED;
        } else if (pSceneTouchEvent.isActionCancel() || !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            mState = State.NORMAL;
        } else if (pSceneTouchEvent.isActionUp() && mState == State.PRESSED) {
            mState = State.NORMAL;
            if (mOnClickListener != null) {
                mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        }
        return true;
    }

    @Override
    public boolean contains(float pX, float pY) {
        return isVisible() && super.contains(pX, pY);
    }
}
