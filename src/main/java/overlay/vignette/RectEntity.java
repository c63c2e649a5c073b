/*
 * A bare rectangular sprite with position and size but no vertex buffer, used as a base for
 * touchable pieces; it passes null to the superclass and does nothing on reset.
 */
package overlay.vignette;

import org.andengine.opengl.vbo.IVertexBufferObject;
import app.game.sprite.AnimatedPieceSprite;

public class RectEntity extends AnimatedPieceSprite {

    public RectEntity(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight, null);
    }

    // this entity has no vertex buffer of its own
    @Override
    public IVertexBufferObject getVertexBufferObject() {
        return null;
    }

    @Override
    protected void onReset() {

    }
}
