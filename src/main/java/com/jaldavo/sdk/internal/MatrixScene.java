/*
 * Scene base class that reads position, size, z-index and alignment from ShapeAttributes through
 * one ShapeAttributeReader. The reader starts null, so initMatrixHelper or copyMatrixHelper must
 * run before any of the other methods.
 */
package com.jaldavo.sdk.internal;

import org.andengine.engine.Engine;

public abstract class MatrixScene extends BaseScene {

    private ShapeAttributeReader matrixHelper;

    public MatrixScene(Engine engine) {
        super(engine);
    }
    protected float[] getTransformedVertices(ShapeAttributes shape) {
        return matrixHelper.getPosition(shape);
    }

    protected float[] getInverseVertices(ShapeAttributes shape) {
        return matrixHelper.getSize(shape);
    }

    protected void initMatrixHelper() {
        matrixHelper = new ShapeAttributeReader();
    }

    /**
     * Shares the other scene's reader object instead of creating one, so both scenes use the same
     * instance.
     */
    protected void copyMatrixHelper(MatrixScene other) {
        this.matrixHelper = other.matrixHelper;
    }

    protected void applyTransform(SceneEntity sprite, ShapeAttributes shape) {
        sprite.setZIndex(matrixHelper.getZIndex(shape));
    }

    protected Alignment getBounds(ShapeAttributes shape) {
        return matrixHelper.getAlign(shape);
    }

}
