/*
 * Keeps the four corner vertices of a rectangle, three floats each (x, y, packed color), relative
 * to its own origin. The update hooks refresh either the colors or the corner positions from the
 * Rectangle and then flag the buffer so the changed data is uploaded.
 */
package app.graphics;

import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.HighPerformanceVertexBufferObject;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RectangleShape extends HighPerformanceVertexBufferObject implements RectangleShapeBuffer {
    public RectangleShape(VertexBufferObjectManager vertexBufferObjectManager, int capacity, DrawType usageType, boolean autoDispose, VertexBufferObjectAttributes attributes) {
        super(vertexBufferObjectManager, capacity, usageType, autoDispose, attributes);
    }

    @Override
    public void onUpdateColor(Rectangle baseRectangle) {
        // Color slots sit at every third index starting at 2, one for each of the four vertices.
        final float[] buffer = this.mBufferData;
        final float color = baseRectangle.getColor().getABGRPackedFloat();
        buffer[2] = color;
        buffer[5] = color;
        buffer[8] = color;
        buffer[11] = color;
        setDirtyOnHardware();
    }

    @Override
    public void onUpdateVertices(Rectangle baseRectangle) {
        // Corners go down the left edge and then the right, (0,0), (0,h), (w,0), (w,h). With width
        // 100 and height 50 that is (0,0), (0,50), (100,0), (100,50). Color slots 2, 5, 8 and 11
        // are left untouched here.
        final float[] buffer = this.mBufferData;
        final float width = baseRectangle.getWidth();
        final float height = baseRectangle.getHeight();
        buffer[0] = 0;
        buffer[1] = 0;
        buffer[3] = 0;
        buffer[4] = height;
        buffer[6] = width;
        buffer[7] = 0;
        buffer[9] = width;
        buffer[10] = height;
        setDirtyOnHardware();
    }
}
