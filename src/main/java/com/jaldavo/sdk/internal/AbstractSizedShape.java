/*
 * Gives a ViewTransform a base width and height, and derives its anchor, origin and center points
 * as half of that size. The constructor and reset() fill those three points, while the size
 * setters only store the new size and call invalidateTransform(). Width and height feed the pivot
 * getters and the local point mapped by getSceneMatrixValues(). Hit testing and collision go
 * through ShapeCollisionChecker, with this shape passed as an argument.
 */
package com.jaldavo.sdk.internal;

/**
 * 带有宽高尺寸的形状基类。
 * <p>
 * 继承自 {@link ViewTransform}，实现了 {@link Sized} 接口。
 * 内部存储 {@code baseWidth}/{@code baseHeight}，并将三组中心点（anchor、origin、center）设为尺寸的一半。
 */
public abstract class AbstractSizedShape extends ViewTransform implements Sized {

    // 构造函数

    /**
     * @param x              初始 x 坐标
     * @param y              初始 y 坐标
     * @param baseWidth      基础宽度（像素）
     * @param baseHeight     基础高度（像素）
     * @param shaderProgram  着色器程序
     */
    public AbstractSizedShape(float x, float y, float baseWidth, float baseHeight, ShaderProgram shaderProgram) {
        super(x, y, shaderProgram);
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        // The half-size points must be computed after both base fields are assigned, because each
        // of them reads those fields; a 200 by 100 shape gets all three points at (100, 50).
        this.computeHalfSizeS();
        this.computeHalfSizeW();
        this.computeHalfSizeA();
    }

    protected float baseWidth;
    protected float baseHeight;

    // Sized 接口方法

    /**
     * 返回枢轴点 X 坐标（= 宽度 * pivotRatioX）。
     *
     * @return 枢轴点 X 坐标（像素）
     */
    @Override
    public float getPivotX() {
        // The pivot scales with the current width: width 200 and pivotRatioX 0.25 give 50.
        return this.getWidth() * this.pivotRatioX;
    }

    public void computeHalfSizeS() {
        this.anchorX = this.baseWidth * 0.5F;
        this.anchorY = this.baseHeight * 0.5F;
    }

    public void computeHalfSizeW() {
        this.originX = this.baseWidth * 0.5F;
        this.originY = this.baseHeight * 0.5F;
    }

    public void computeHalfSizeA() {
        centerX = this.baseWidth * 0.5F;
        centerY = this.baseHeight * 0.5F;
    }

    public void setHeight(float height) {
        this.baseHeight = height;
        this.invalidateTransform();
    }

    @Override
    public float getPivotY() {
        return this.getHeight() * this.pivotRatioY;
    }

    /**
     * Like setWidth2 and setHeight, this leaves anchor, origin and center at their earlier
     * half-size values until reset() or a computeHalfSize method runs again.
     */
    public void setSize2(float width, float height) {
        this.baseWidth = width;
        this.baseHeight = height;
        this.invalidateTransform();
    }

    public void setWidth2(float width) {
        this.baseWidth = width;
        this.invalidateTransform();
    }

    @Override
    public boolean contains(float x, float y) {
        return ShapeCollisionChecker.containsPoint(this, x, y);
    }

    @Override
    public float[] getSceneMatrixValues() {
        // Maps the local center of the current size into scene coordinates, for example (100, 50)
        // for a 200 by 100 shape.
        return this.toSceneCoordinates(this.baseWidth * 0.5F, this.baseHeight * 0.5F);
    }

    @Override
    public float getHeight() {
        return this.baseHeight;
    }

    @Override
    public float getWidth() {
        return this.baseWidth;
    }

    @Override
    public boolean isNotColliding(SceneNode node) {
        return !ShapeCollisionChecker.intersects(node, this);
    }

    @Override
    public void reset() {
        // The half-size points are rebuilt from the current base size after the superclass reset,
        // so a shape resized to 300 by 80 comes back with points at (150, 40).
        super.reset();
        this.computeHalfSizeS();
        this.computeHalfSizeA();
        this.computeHalfSizeW();
    }
}
