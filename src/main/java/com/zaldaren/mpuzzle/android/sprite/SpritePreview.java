/*
 * Keeps a preview shape's width and height in its own fields, which getWidth and getHeight return
 * instead of the inherited values, and pushes alpha changes down to all descendants.
 */
package com.zaldaren.mpuzzle.android.sprite;

import com.zaldaren.mpuzzle.android.data.Point2D;
import com.zaldaren.mpuzzle.android.utils.AndEngineUtils;

public class SpritePreview extends GroupShape {

    protected static final float SPEED_MOVING = Float.MAX_VALUE;

    private float mWidth;
    private float mHeight;


    private Point2D mPointView;
    private Point2D mPointTo;

    private float mSceneHeight;
    private float mSceneWidth;



    private Point2D mPointTouch = null;


    /**
     * The start and destination points both begin at (pX, pY), and the scene size is stored
     * alongside them.
     */
    public SpritePreview(float pX, float pY, float pWidth, float pHeight,
                         float sceneWidth, float sceneHeight) {
        super(pX, pY, pWidth, pHeight);
        this.mWidth = pWidth;
        this.mHeight = pHeight;

        mPointView = new Point2D(pX, pY);
        mPointTo = new Point2D(pX, pY);

        this.mSceneHeight = sceneHeight;
        this.mSceneWidth = sceneWidth;

    }

    public float getHeight() {
        return mHeight;
    }

    public float getWidth() {
        return mWidth;
    }


    @Override
    public void setAlpha(float pAlpha) {
        // Propagates only when the value differs from the previous alpha, so repeated calls with
        // the same value skip the recursive walk.
        float alpha = getAlpha();
        super.setAlpha(pAlpha);
        if (pAlpha != alpha){
            AndEngineUtils.setAlphaRecursive(this, pAlpha);
        }
    }
    /**
     * Changes only this class's field and does not call the inherited setter.
     */
    public void setHeight(float mHeight) {
        this.mHeight = mHeight;
    }

    public void setWidth(float mWidth) {
        this.mWidth = mWidth;
    }



}
