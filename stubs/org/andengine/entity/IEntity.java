// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.IDisposable;
import org.andengine.util.adt.transformation.Transformation;
import org.andengine.util.color.Color;

/** A node of the scene tree: position, rotation, scale, skew, colour, visibility, z-index, children, modifiers and update handlers. */
public interface IEntity extends IUpdateHandler, IDisposable {
    int TAG_INVALID = Integer.MIN_VALUE;

    void onDraw(GLState pGLState, Camera pCamera);

    boolean isVisible();

    void setVisible(boolean pVisible);

    boolean isCullingEnabled();

    void setCullingEnabled(boolean pCullingEnabled);

    boolean isCulled(Camera pCamera);

    boolean isChildrenVisible();

    void setChildrenVisible(boolean pChildrenVisible);

    boolean isIgnoreUpdate();

    void setIgnoreUpdate(boolean pIgnoreUpdate);

    boolean isChildrenIgnoreUpdate();

    void setChildrenIgnoreUpdate(boolean pChildrenIgnoreUpdate);

    int getTag();

    void setTag(int pTag);

    int getZIndex();

    void setZIndex(int pZIndex);

    boolean hasParent();

    IEntity getParent();

    void setParent(IEntity pEntity);

    float getX();

    float getY();

    void setX(float pX);

    void setY(float pY);

    void setPosition(IEntity pOtherEntity);

    void setPosition(float pX, float pY);

    boolean isRotated();

    float getRotation();

    void setRotation(float pRotation);

    float getRotationCenterX();

    float getRotationCenterY();

    void setRotationCenterX(float pRotationCenterX);

    void setRotationCenterY(float pRotationCenterY);

    void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

    boolean isScaled();

    float getScaleX();

    float getScaleY();

    void setScaleX(float pScaleX);

    void setScaleY(float pScaleY);

    void setScale(float pScale);

    void setScale(float pScaleX, float pScaleY);

    float getScaleCenterX();

    float getScaleCenterY();

    void setScaleCenterX(float pScaleCenterX);

    void setScaleCenterY(float pScaleCenterY);

    void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

    boolean isSkewed();

    float getSkewX();

    float getSkewY();

    void setSkewX(float pSkewX);

    void setSkewY(float pSkewY);

    void setSkew(float pSkew);

    void setSkew(float pSkewX, float pSkewY);

    float getSkewCenterX();

    float getSkewCenterY();

    void setSkewCenterX(float pSkewCenterX);

    void setSkewCenterY(float pSkewCenterY);

    void setSkewCenter(float pSkewCenterX, float pSkewCenterY);

    boolean isRotatedOrScaledOrSkewed();

    float getRed();

    float getGreen();

    float getBlue();

    float getAlpha();

    Color getColor();

    void setRed(float pRed);

    void setGreen(float pGreen);

    void setBlue(float pBlue);

    void setAlpha(float pAlpha);

    void setColor(Color pColor);

    void setColor(float pRed, float pGreen, float pBlue);

    void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

    int getChildCount();

    IEntity getChildByTag(int pTag);

    IEntity getChildByIndex(int pIndex);

    IEntity getChildByMatcher(IEntityMatcher pEntityMatcher);

    IEntity getFirstChild();

    IEntity getLastChild();

    ArrayList<IEntity> query(IEntityMatcher pEntityMatcher);

    /** The result list is raw, as the tree's own restatement of these members (SpriteEntity) declares it. */
    @SuppressWarnings("rawtypes")
    List query(IEntityMatcher pEntityMatcher, List pResult);

    IEntity queryFirst(IEntityMatcher pEntityMatcher);

    ArrayList<IEntity> queryForSubclass(IEntityMatcher pEntityMatcher) throws ClassCastException;

    @SuppressWarnings("rawtypes")
    List queryForSubclass(IEntityMatcher pEntityMatcher, List pResult) throws ClassCastException;

    IEntity queryFirstForSubclass(IEntityMatcher pEntityMatcher);

    void attachChild(IEntity pEntity) throws IllegalStateException;

    boolean detachChild(IEntity pEntity);

    IEntity detachChild(IEntityMatcher pEntityMatcher);

    IEntity detachChild(int pIndex);

    boolean detachChildren(IEntityMatcher pEntityMatcher);

    void detachChildren();

    boolean detachSelf();

    void sortChildren();

    void sortChildren(boolean pImmediate);

    void sortChildren(IEntityComparator pEntityComparator);

    void callOnChildren(IEntityParameterCallable pEntityCallback);

    void callOnChildren(IEntityParameterCallable pEntityCallback, IEntityMatcher pEntityMatcher);

    void registerUpdateHandler(IUpdateHandler pUpdateHandler);

    boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

    boolean unregisterUpdateHandlers(IUpdateHandler.IUpdateHandlerMatcher pUpdateHandlerMatcher);

    int getUpdateHandlerCount();

    void clearUpdateHandlers();

    void registerEntityModifier(IEntityModifier pEntityModifier);

    boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

    boolean unregisterEntityModifiers(IEntityModifier.IEntityModifierMatcher pEntityModifierMatcher);

    int getEntityModifierCount();

    void clearEntityModifiers();

    float[] getSceneCenterCoordinates();

    float[] getSceneCenterCoordinates(float[] pReuse);

    float[] convertLocalToSceneCoordinates(float pX, float pY);

    float[] convertLocalToSceneCoordinates(float pX, float pY, float[] pReuse);

    float[] convertLocalToSceneCoordinates(float[] pCoordinates);

    float[] convertLocalToSceneCoordinates(float[] pCoordinates, float[] pReuse);

    float[] convertSceneToLocalCoordinates(float pX, float pY);

    float[] convertSceneToLocalCoordinates(float pX, float pY, float[] pReuse);

    float[] convertSceneToLocalCoordinates(float[] pCoordinates);

    float[] convertSceneToLocalCoordinates(float[] pCoordinates, float[] pReuse);

    Transformation getLocalToParentTransformation();

    Transformation getParentToLocalTransformation();

    Transformation getLocalToSceneTransformation();

    Transformation getSceneToLocalTransformation();

    void onAttached();

    void onDetached();

    Object getUserData();

    void setUserData(Object pUserData);

    void toString(StringBuilder pStringBuilder);
}
