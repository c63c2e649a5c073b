package app.ui.button;

import androidx.annotation.Nullable;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Toggle button: each click flips its checked state before the click listeners run.
 */
public class CheckButton extends CheckableButton {

    public CheckButton(float x, float y, @Nullable TextureRegion pressedRegion, TextureRegion normalRegion,
                       VertexBufferObjectManager vbo) {
        super(x, y, pressedRegion, normalRegion, vbo);
    }

    @Override
    public void performClick() {
        setChecked(!isChecked());
        super.performClick();
    }
}
