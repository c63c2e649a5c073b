// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.shape;

import org.andengine.opengl.shader.ShaderProgram;

/**
 * A shape with a width and height; its rotation, scale and skew centres start in its middle. A
 * point is inside when, turned into the shape's own coordinates, it lies within 0..width and
 * 0..height. Collision compares the scene bounding boxes.
 */
public abstract class RectangularShape extends Shape implements IAreaShape {
    protected float mWidth;
    protected float mHeight;

    public RectangularShape(float pX, float pY, float pWidth, float pHeight, ShaderProgram pShaderProgram) {
        super(pX, pY, pShaderProgram);
        mWidth = pWidth;
        mHeight = pHeight;
        resetCenters();
    }

    private void resetCenters() {
        mRotationCenterX = mWidth / 2;
        mRotationCenterY = mHeight / 2;
        mScaleCenterX = mRotationCenterX;
        mScaleCenterY = mRotationCenterY;
        mSkewCenterX = mRotationCenterX;
        mSkewCenterY = mRotationCenterY;
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    @Override
    public float getWidthScaled() {
        return mWidth * mScaleX;
    }

    @Override
    public float getHeightScaled() {
        return mHeight * mScaleY;
    }

    @Override
    public void setWidth(float pWidth) {
        mWidth = pWidth;
        onUpdateVertices();
    }

    @Override
    public void setHeight(float pHeight) {
        mHeight = pHeight;
        onUpdateVertices();
    }

    @Override
    public void setSize(float pWidth, float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
        onUpdateVertices();
    }

    @Override
    public boolean contains(float pX, float pY) {
        float[] local = convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
    }

    @Override
    public float[] getSceneCenterCoordinates(float[] pReuse) {
        return convertLocalToSceneCoordinates(mWidth / 2, mHeight / 2, pReuse);
    }

    @Override
    public boolean collidesWith(IShape pOtherShape) {
        if (!(pOtherShape instanceof RectangularShape)) {
            return false;
        }
        float[] a = sceneBounds(this);
        float[] b = sceneBounds((RectangularShape) pOtherShape);
        return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
    }

    /** {minX, minY, maxX, maxY} of the four corners in scene coordinates. */
    private static float[] sceneBounds(RectangularShape pShape) {
        float[] corners = {0, 0, pShape.mWidth, 0, 0, pShape.mHeight, pShape.mWidth, pShape.mHeight};
        pShape.getLocalToSceneTransformation().transform(corners);
        float[] bounds = {corners[0], corners[1], corners[0], corners[1]};
        for (int i = 2; i < corners.length; i += 2) {
            bounds[0] = Math.min(bounds[0], corners[i]);
            bounds[1] = Math.min(bounds[1], corners[i + 1]);
            bounds[2] = Math.max(bounds[2], corners[i]);
            bounds[3] = Math.max(bounds[3], corners[i + 1]);
        }
        return bounds;
    }
}
