/*
 * Contract for a node in a scene tree, extending AndEngine's IDisposable. It covers transform
 * state such as position, offset, rotation, scale, size and z-index, color and visibility, parent
 * and child links with attach, detach and sorting, registration of update handlers and touch
 * areas, conversion of points through toBoardCoords, and release.
 */
package com.jaldavo.sdk.internal;

import org.andengine.util.IDisposable;

public interface SceneEntity extends Positionable, VolumeControl, IDisposable {
    void reset2();

    void setPosition(float x, float y);

    ColorTransform getColor();

    void setRotation(float angle);

    void setScale(float scale);

    boolean detachChild(AnimationModifier entity);

    boolean hasChildren();

    void setAlpha(float a);

    ColorTransform getSceneTransform();

    void registerUpdateHandler(UpdateHandler pHandler);

    SceneEntity getChild(int index);

    int getChildCount();

    /**
     * Appends debug text to the caller's StringBuilder rather than returning a string.
     */
    void appendDebugInfo(StringBuilder sb);

    boolean hasParent();

    void onDetached();

    void attachChild(AnimationModifier entity);

    void setZIndex(int zIndex);

    void setWidth(float width);

    void setSize(float x, float y);

    void sortChildren();

    float[] getSceneMatrixValues();

    int getZIndex();

    SceneEntity getParent();

    int getTag();

    float getX();

    float getY();

    float[] toBoardCoords(float x, float y);

    boolean isVisible();

    boolean isChildOf(SceneEntity parent);

    void setOffset(float x, float y);

    void translate(float x, float y);

    void setParent(SceneEntity parent);

    void release();

    boolean registerTouchArea(VolumeControl area);

    void setVisible(boolean visible);

    void setColorBounds(float red, float green, float blue, float alpha);

    void attachTo(SceneEntity scene2d);
}
