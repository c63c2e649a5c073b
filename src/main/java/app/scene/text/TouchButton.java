/*
 * Abstract AndEngine rectangle that acts as a push button. It tracks a press in a small integer
 * state and calls the optional listener only when a press is released inside its bounds. It calls
 * updateButtonState on every state change so that a subclass can redraw.
 */
package app.scene.text;

import android.view.MotionEvent;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;
import org.jetbrains.annotations.Nullable;

public abstract class TouchButton extends Rectangle {
    // 0 = released, 1 = pressed with the touch inside, 2 = pressed but dragged outside
    protected int state = 0;
    public boolean enabled = true;
    @Nullable
    private ButtonClickListener clickListener;

    public interface ButtonClickListener {
        void onClick(Entity button);
    }

    public void setOnClickListener(ButtonClickListener listener) {
        clickListener = listener;
    }

    private int getState() {
        return state;
    }

    private void dispatchClick() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    public TouchButton(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
    }

    @Override
    public boolean contains(float pX, float pY) {
        // While the button is pressed, every point counts as inside, so the scene keeps routing
        // the gesture here after the finger leaves; onAreaTouched uses super.contains for the real
        // bounds test.
        if (getState() != 0) {
            return true;
        }
        return super.contains(pX, pY);
    }

    public boolean isGlobalVisible() {
        IEntity entity = this;
        while (entity != null) {
            if (!entity.isVisible()) {
                return false;
            }
            entity = entity.getParent();
        }
        return true;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // A disabled button, or one under a hidden ancestor, ignores the event and keeps its
        // current state.
        if (!enabled || !isGlobalVisible()) {
            return false;
        }
        boolean contains = super.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE && getState() != 0) {
            if (contains) {
                setState(1);
            } else {
                setState(2);
            }
            return true;
        } else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            setState(1);
            return true;
        } else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && getState() != 0) {
            // For example, a press inside sets 1, dragging out sets 2, dragging back in sets 1,
            // and then releasing clicks; releasing while at 2 only resets the state.
            if (getState() == 1) {
                dispatchClick();
            }
            setState(0);
            return true;
        }
        // Other actions, such as ACTION_CANCEL, end a press without a click.
        if (getState() != 0) {
            setState(0);
        }
        return false;
    }

    @Override
    public void setAlpha(float alpha) {
        // Only direct children receive the alpha; super.setAlpha is not called, so the rectangle's
        // own alpha stays as it was.
        for (int i = 0; i < getChildCount(); i++) {
            getChildByIndex(i).setAlpha(alpha);
        }
    }

    public void setState(int state) {
        this.state = state;
        updateButtonState();
    }

    public abstract void updateButtonState();
}
