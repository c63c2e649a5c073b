// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.shader.PositionColorShaderProgram;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.HighPerformanceVertexBufferObject;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributesBuilder;

/** A plain coloured rectangle; its buffer holds four corners of x, y and packed colour. */
public class Rectangle extends RectangularShape {
    public static final VertexBufferObjectAttributes VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT = new VertexBufferObjectAttributesBuilder(2)
            .add(ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION, ShaderProgramConstants.ATTRIBUTE_POSITION, 2, 0x1406, false)
            .add(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION, ShaderProgramConstants.ATTRIBUTE_COLOR, 4, 0x1401, true)
            .build();

    protected final HighPerformanceVertexBufferObject mRectangleVertexBufferObject;

    public Rectangle(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pWidth, pHeight, pVertexBufferObjectManager, DrawType.STATIC);
    }

    public Rectangle(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType) {
        this(pX, pY, pWidth, pHeight, pVertexBufferObjectManager, pDrawType, PositionColorShaderProgram.getInstance());
    }

    public Rectangle(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType, ShaderProgram pShaderProgram) {
        super(pX, pY, pWidth, pHeight, pShaderProgram);
        mRectangleVertexBufferObject = new HighPerformanceVertexBufferObject(pVertexBufferObjectManager, 4 * 3, pDrawType, true, VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT);
        onUpdateVertices();
        onUpdateColor();
    }

    @Override
    public IVertexBufferObject getVertexBufferObject() {
        return mRectangleVertexBufferObject;
    }

    @Override
    protected void onUpdateVertices() {
        if (mRectangleVertexBufferObject == null) {
            return;
        }
        float[] data = mRectangleVertexBufferObject.getBufferData();
        data[0] = 0;
        data[1] = 0;
        data[3] = 0;
        data[4] = mHeight;
        data[6] = mWidth;
        data[7] = 0;
        data[9] = mWidth;
        data[10] = mHeight;
        mRectangleVertexBufferObject.setDirtyOnHardware();
    }

    @Override
    protected void onUpdateColor() {
        if (mRectangleVertexBufferObject == null) {
            return;
        }
        float packedColor = mColor.getABGRPackedFloat();
        float[] data = mRectangleVertexBufferObject.getBufferData();
        for (int i = 2; i < data.length; i += 3) {
            data[i] = packedColor;
        }
        mRectangleVertexBufferObject.setDirtyOnHardware();
    }
}
