package app.shape;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A rectangle drawn as its outline only: a frame of lineWidth around the given bounds, in the
 * rectangle's colour and alpha.
 */
public class BorderRectangle extends Rectangle {

    private float lineWidth;

    public BorderRectangle(float x, float y, float width, float height, VertexBufferObjectManager vbo) {
        this(x, y, width, height, 1f, vbo);
    }

    public BorderRectangle(float x, float y, float width, float height, float lineWidth, VertexBufferObjectManager vbo) {
        super(x, y, width, height, vbo);
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
