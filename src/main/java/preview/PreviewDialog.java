package preview;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The popup preview of the whole puzzle picture shown over the board. Pieces are not dragged
 * while the finger is on it.
 */
public class PreviewDialog extends Sprite {

    public PreviewDialog(float x, float y, float width, float height, ITextureRegion picture, VertexBufferObjectManager vbo) {
        super(x, y, width, height, picture, vbo);
    }

    /**
     * Only a shown preview covers the board.
     */
    @Override
    public boolean contains(float x, float y) {
        return isVisible() && super.contains(x, y);
    }
}
