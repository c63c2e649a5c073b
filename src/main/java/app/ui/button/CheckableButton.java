package app.ui.button;

import androidx.annotation.Nullable;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * StateButton with a checked flag set by its owner; while checked it keeps its pressed region.
 */
public class CheckableButton extends StateButton {

    private boolean checked;

    public CheckableButton(float x, float y, @Nullable TextureRegion pressedRegion, TextureRegion normalRegion,
                           VertexBufferObjectManager vbo) {
        super(x, y, pressedRegion, normalRegion, vbo);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public ITextureRegion getTextureRegion() {
        if (checked && pressedRegion != null) {
            return pressedRegion;
        }
        return super.getTextureRegion();
    }
}
