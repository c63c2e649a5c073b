// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.IShape;
import org.andengine.entity.shape.Shape;
import org.andengine.opengl.shader.PositionColorShaderProgram;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.HighPerformanceVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A line from (x, y) to (x2, y2) with a width; a point is never inside it. */
public class Line extends Shape {
    public static final float LINE_WIDTH_DEFAULT = 1.0f;

    protected float mX2;
    protected float mY2;
    protected float mLineWidth;
    protected final HighPerformanceVertexBufferObject mLineVertexBufferObject;

    public Line(float pX1, float pY1, float pX2, float pY2, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX1, pY1, pX2, pY2, LINE_WIDTH_DEFAULT, pVertexBufferObjectManager);
    }

    public Line(float pX1, float pY1, float pX2, float pY2, float pLineWidth, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX1, pY1, PositionColorShaderProgram.getInstance());
        mX2 = pX2;
        mY2 = pY2;
        mLineWidth = pLineWidth;
        mLineVertexBufferObject = new HighPerformanceVertexBufferObject(pVertexBufferObjectManager, 2 * 3, DrawType.STATIC, true, Rectangle.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT);
    }

    public float getX1() {
        return mX;
    }

    public float getY1() {
        return mY;
    }

    public float getX2() {
        return mX2;
    }

    public float getY2() {
        return mY2;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float pLineWidth) {
        mLineWidth = pLineWidth;
    }

    /** Moves the start and keeps the line's length and direction. */
    @Override
    public void setPosition(float pX, float pY) {
        float dX = mX2 - mX;
        float dY = mY2 - mY;
        super.setPosition(pX, pY);
        mX2 = pX + dX;
        mY2 = pY + dY;
    }

    public void setPosition(float pX1, float pY1, float pX2, float pY2) {
        super.setPosition(pX1, pY1);
        mX2 = pX2;
        mY2 = pY2;
    }

    @Override
    public HighPerformanceVertexBufferObject getVertexBufferObject() {
        return mLineVertexBufferObject;
    }

    @Override
    public boolean contains(float pX, float pY) {
        return false;
    }

    @Override
    public boolean collidesWith(IShape pOtherShape) {
        return false;
    }
}
