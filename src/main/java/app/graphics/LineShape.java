/*
 * Keeps the vertex data of one line segment, three floats per vertex (x, y, packed color), laid
 * out relative to the line's first point. The two update hooks rewrite their slots from the Line's
 * current state and then flag the buffer so the new data is uploaded.
 */
package app.graphics;

import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.entity.primitive.Line;
import org.andengine.opengl.vbo.HighPerformanceVertexBufferObject;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LineShape extends HighPerformanceVertexBufferObject implements LineShapeBuffer {
    public LineShape(VertexBufferObjectManager vertexBufferObjectManager, int capacity, DrawType usageType, boolean autoDispose, VertexBufferObjectAttributes attributes) {
        super(vertexBufferObjectManager, capacity, usageType, autoDispose, attributes);
    }

    @Override
    public void onUpdateColor(Line line) {
        // Slots 2 and 5 are the color entries of the first and second vertex, so both ends get the
        // same color.
        float[] buffer = this.mBufferData;
        buffer[5] = buffer[2] = line.getColor().getABGRPackedFloat();
        setDirtyOnHardware();
    }

    @Override
    public void onUpdateVertices(Line line) {
        // The first vertex stays at the origin and the second holds the offset to the end point.
        // For example, a line from (10,20) to (40,60) stores (0,0) and (30,40).
        this.mBufferData[0] = 0.0F;
        this.mBufferData[1] = 0.0F;
        this.mBufferData[3] = line.getX2() - line.getX1();
        this.mBufferData[4] = line.getY2() - line.getY1();
        setDirtyOnHardware();
    }
}
