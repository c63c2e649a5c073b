/*
 * Touch button that hosts a CheckableToggle plus an optional caption, label background and label
 * text. The public constructors size an invisible touch area, initButton swaps in the toggle and
 * centers it horizontally, and the update methods replace label parts. setEnabled stores the
 * inherited enabled flag and calls updateButtonState, which does nothing here and is overridden by
 * subclasses to drive the toggle.
 */
package app.ui.multistate;

import org.andengine.entity.text.Text;
import app.scene.text.TouchButton;
import org.andengine.entity.sprite.Sprite;
import com.rentania.mpuzzle.android.game.utils.EntityEffects;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LabeledButton extends TouchButton {

    protected CheckableToggle button;
    private Sprite labelBg = null;
    private Text labelText = null;

    private LabeledButton(float width, float height, VertexBufferObjectManager vertexBufferObjectManager) {
        super(0f, 0f, width, height, vertexBufferObjectManager);
        EntityEffects.setBlendFunctionEntity(this);
        // Alpha 0 hides the button's own rectangle, so only the attached children are drawn.
        setColor(0f, 0f, 0f, 0f);
    }

    private void detachButton(CheckableToggle oldButton) {
        if (oldButton != null) {
            // Only a toggle that is still attached gets detached, so a null or already detached
            // old toggle is skipped.
            if (oldButton.getParent() != null) {
                oldButton.detachSelf();
            }
        }
    }

    private void placeAtTop(Text text) {
        text.setX((getWidth() - text.getWidth()) / 2);
        text.setY(getHeight() - text.getHeight());
        attachChild(text);
    }

    public CheckableToggle getButton() {
        return button;
    }

    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public void updateButtonState() {}

    public void initButton(CheckableToggle button) {
        detachButton(this.button);
        this.button = button;
        // Centered horizontally only; the toggle's y position is left as it was.
        this.button.setX((getWidth() - this.button.getWidth()) / 2);
        attachChild(this.button);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateButtonState();
    }

    public void updateLabelBg(Sprite labelBg, float paddingX, float paddingY) {
        // The previous background is detached and disposed before the new one is attached, so it
        // must not be reused afterward.
        if (this.labelBg != null) {
            detachChild(this.labelBg);
            this.labelBg.dispose();
        }

        labelBg.setX(getWidth() - labelBg.getWidth() + paddingY);
        labelBg.setY(paddingX);
        attachChild(labelBg);
        this.labelBg = labelBg;
    }

    public void updateLabelText(Text labelText, float paddingY) {
        if (this.labelText != null) {
            detachChild(this.labelText);
            this.labelText.dispose();
        }
        attachChild(labelText);
        // Centers the text on the current label background and shifts it vertically by paddingY.
        // updateLabelBg must have been called first, or labelBg is null.
        labelText.setX(labelBg.getX() + (labelBg.getWidth() - labelText.getWidth()) / 2);
        labelText.setY(labelBg.getY() + ((labelBg.getHeight() - labelText.getHeight()) / 2 + paddingY));
        this.labelText = labelText;
    }

    public LabeledButton(CheckableToggle button, VertexBufferObjectManager vertexBufferObjectManager) {
        this(button.getWidth(), button.getHeight(), vertexBufferObjectManager);
        initButton(button);
    }

    public LabeledButton(CheckableToggle button, Text text, float textPadding, VertexBufferObjectManager vertexBufferObjectManager) {
        // Example: a 100x80 toggle, a 60x20 caption and padding 10 give a 100x110 area. placeAtTop
        // then puts the caption at x = (100 - 60) / 2 = 20, y = 110 - 20 = 90.
        this(Math.max(button.getWidth(), text.getWidth()),
                button.getHeight() + text.getHeight() + textPadding,
                vertexBufferObjectManager);
        initButton(button);
        placeAtTop(text);
    }
}
