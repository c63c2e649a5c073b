package app.ui.button;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * Sprite button: shows its pressed region (or, without one, a darker tint) while a touch that
 * started on it stays inside, and clicks when that touch ends inside.
 */
public class StateButton extends Sprite {

    public static final int STATE_NONE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_INACTIVE = 2;

    private static final float DISABLED_COLOR = 0.25f;
    private static final float PRESSED_COLOR = 0.25f;

    @Nullable
    protected final TextureRegion pressedRegion;
    private final List<ButtonEventListener> clickListeners = new ArrayList<>();
    private int state = STATE_NONE;
    private boolean enabled = true;

    public StateButton(float x, float y, @Nullable TextureRegion pressedRegion, TextureRegion normalRegion,
                       VertexBufferObjectManager vbo) {
        super(x, y, normalRegion, vbo);
        this.pressedRegion = pressedRegion;
    }

    public void addOnClickListener(ButtonEventListener listener) {
        clickListeners.add(listener);
    }

    public void removeOnClickListener(ButtonEventListener listener) {
        clickListeners.remove(listener);
    }

    /**
     * While a press is tracked every point counts as inside, so move and up keep arriving after
     * the finger leaves the button.
     */
    @Override
    public boolean contains(float x, float y) {
        return state != STATE_NONE || super.contains(x, y);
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
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        if (!enabled || !isGlobalVisible()) {
            return false;
        }
        boolean inside = super.contains(event.getX(), event.getY());
        if (event.getAction() == TouchEvent.ACTION_MOVE && state != STATE_NONE) {
            setState(inside ? STATE_ACTIVE : STATE_INACTIVE);
            return true;
        } else if (event.getAction() == TouchEvent.ACTION_DOWN) {
            setState(STATE_ACTIVE);
            return true;
        } else if (event.getAction() == TouchEvent.ACTION_UP && state != STATE_NONE) {
            boolean click = state == STATE_ACTIVE;
            setState(STATE_NONE);
            if (click) {
                performClick();
            }
            return true;
        } else if (state != STATE_NONE) {
            setState(STATE_NONE);
        }
        return false;
    }

    public void performClick() {
        for (ButtonEventListener listener : new ArrayList<>(clickListeners)) {
            listener.onClick(this);
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        updateStateColor();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateStateColor();
    }

    protected void updateStateColor() {
        if (!enabled) {
            setColor(DISABLED_COLOR, DISABLED_COLOR, DISABLED_COLOR, 1f);
        } else if (state == STATE_ACTIVE && pressedRegion == null) {
            setColor(PRESSED_COLOR, PRESSED_COLOR, PRESSED_COLOR);
        } else {
            setColor(Color.WHITE);
        }
    }

    /**
     * The pressed region is shown while the press stays inside, when there is one.
     */
    @Override
    public ITextureRegion getTextureRegion() {
        if (pressedRegion != null && state == STATE_ACTIVE) {
            return pressedRegion;
        }
        return super.getTextureRegion();
    }

    @Override
    public boolean exclusiveTouch() {
        return true;
    }
}
