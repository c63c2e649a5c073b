/*
 * Declares the entity contract that the sprite code in this package works against: an AndEngine
 * area shape with a texture-space origin added. getTextureX and getTextureY are the only new
 * members. Every other method is redeclared with @Override from IAreaShape or the entity
 * interfaces it extends, so implementations follow the engine's own rules for each.
 * MaskedSpriteVertexBuffer reads the origin, width and height from it to build its quad, and as an
 * IEntity it can also be driven by RotationModifier.
 */
package app.game.sprite;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.util.GLState;
import org.andengine.util.IDisposable;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityComparator;
import org.andengine.entity.IEntityMatcher;
import org.andengine.entity.IEntityParameterCallable;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.shape.IShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.transformation.Transformation;
import org.andengine.util.color.Color;

public interface SpriteEntity extends IAreaShape {
    /**
     * Used as the left edge of the quad in MaskedSpriteVertexBuffer.onUpdateVertices, which adds
     * getWidth to reach the right edge.
     */
    float getTextureX();

    /**
     * Used as the top edge of the quad; getHeight is added to it for the bottom edge.
     */
    float getTextureY();

    @Override
    boolean collidesWith(IShape pOtherShape);

    /**
     * Source and destination blend factors are GL constants, applied when the entity is drawn with
     * blending enabled.
     */
    @Override
    int getBlendFunctionDestination();

    @Override
    int getBlendFunctionSource();

    /**
     * The pReuse overload further down fills a caller-supplied array instead of returning one of
     * its own choosing.
     */
    @Override
    float[] getSceneCenterCoordinates();

    @Override
    ShaderProgram getShaderProgram();

    @Override
    Transformation getLocalToSceneTransformation();

    @Override
    Color getColor();

    @Override
    float getGreen();

    @Override
    float getWidthScaled();

    @Override
    float getHeightScaled();

    @Override
    float getRotation();

    /**
     * RotationModifier zeroes the rotation center through setRotationCenter when it starts and
     * applies its pivot by moving the position instead, so a center set here is reset once that
     * modifier begins.
     */
    @Override
    void setRotationCenterX(float pRotationCenterX);

    @Override
    void setRotationCenterY(float pRotationCenterY);

    @Override
    void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

    @Override
    boolean detachChildren(IEntityMatcher pEntityMatcher);

    @Override
    void setChildrenIgnoreUpdate(boolean pChildrenIgnoreUpdate);

    @Override
    boolean isChildrenIgnoreUpdate();

    @Override
    boolean isRotated();

    /**
     * A second dispose shows up as AlreadyDisposedException; isDisposed reports the state
     * beforehand.
     */
    @Override
    void dispose() throws IDisposable.AlreadyDisposedException;

    @Override
    void attachChild(IEntity entity);

    @Override
    void setIgnoreUpdate(boolean ignore);

    @Override
    boolean isIgnoreUpdate();

    @Override
    void onAttached();

    @Override
    boolean isScaled();

    @Override
    void detachChildren();

    /**
     * Raw List types are used: matches are added to the caller's list without a type check, so the
     * element type is the caller's responsibility.
     */
    @Override
    List query(IEntityMatcher entityMatcher, List resultEntities);

    /**
     * The three detachChild forms differ in their result: by matcher and by index they return the
     * removed entity, and by reference they return a success flag.
     */
    @Override
    IEntity detachChild(IEntityMatcher entityMatcher);

    /**
     * Scale, rotation and skew each have their own center, which can be set per axis or both
     * together.
     */
    @Override
    void setScaleCenterX(float pScaleCenterX);

    @Override
    void setScaleCenterY(float pScaleCenterY);

    @Override
    void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

    @Override
    Transformation getParentToLocalTransformation();

    @Override
    IEntity getFirstChild();

    @Override
    int getEntityModifierCount();

    @Override
    boolean isSkewed();

    @Override
    int getTag();

    @Override
    float getRotationCenterY();

    @Override
    float getX();

    @Override
    float getY();

    @Override
    float getWidth();

    @Override
    float getHeight();

    /**
     * Rotation is in degrees; RotationModifier passes its value through MathUtils.to360 before
     * calling this.
     */
    @Override
    void setRotation(float pRotation);

    @Override
    void setAlpha(float pAlpha);

    @Override
    float getRed();

    @Override
    float getBlue();

    /**
     * Color can be set from a Color object or from separate channel floats;
     * MaskedSpriteVertexBuffer.onUpdateColor reads the result back through getColor.
     */
    @Override
    void setColor(Color pColor);

    @Override
    void setRed(float pRed);

    @Override
    void setGreen(float pGreen);

    @Override
    void setBlue(float pBlue);

    /**
     * Changing the z-index alone does not reorder siblings; the parent's sortChildren applies it.
     */
    @Override
    void setZIndex(int pZIndex);

    @Override
    void sortChildren();

    @Override
    void setParent(IEntity entity);

    /**
     * True when the entity lies outside the camera's view, which lets drawing be skipped while
     * culling is enabled.
     */
    @Override
    boolean isCulled(Camera pCamera);

    /**
     * Coordinates arrive both in scene space, inside the event, and in the entity's local space;
     * returning true marks the touch as handled.
     */
    @Override
    boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

    @Override
    IEntity getChildByIndex(int pIndex);

    @Override
    int getChildCount();

    @Override
    boolean hasParent();

    @Override
    void setScale(float pScale);

    @Override
    boolean detachChild(IEntity child);

    @Override
    void setHeight(float pHeight);

    @Override
    void setShaderProgram(ShaderProgram pShaderProgram);

    @Override
    void setScaleX(float pScaleX);

    @Override
    void setScaleY(float pScaleY);

    @Override
    void setScale(float pScaleX, float pScaleY);

    @Override
    void setUserData(Object pUserData);

    @Override
    void setPosition(float pX, float pY);

    /**
     * Copies the other entity's current position once rather than following it.
     */
    @Override
    void setPosition(IEntity pOtherEntity);

    @Override
    boolean exclusiveTouch();

    @Override
    Transformation getLocalToParentTransformation();

    @Override
    int getUpdateHandlerCount();

    /**
     * Appends to the given builder instead of returning a new string.
     */
    @Override
    void toString(StringBuilder out);

    @Override
    float getAlpha();

    @Override
    void setSize(float pWidth, float pHeight);

    @Override
    void reset();

    @Override
    float getScaleY();

    @Override
    float getScaleCenterX();

    @Override
    float getScaleCenterY();

    @Override
    IEntity getLastChild();

    @Override
    void setWidth(float pWidth);

    @Override
    float getRotationCenterX();

    @Override
    void setTag(int pTag);

    @Override
    float getScaleX();

    @Override
    void setSkew(float pSkew);

    @Override
    void setSkew(float pSkewX, float pSkewY);

    @Override
    void setSkewCenterX(float pSkewCenterX);

    @Override
    void setSkewCenterY(float pSkewCenterY);

    @Override
    void setSkewCenter(float pSkewCenterX, float pSkewCenterY);

    @Override
    float getSkewX();

    @Override
    float getSkewY();

    @Override
    float getSkewCenterX();

    @Override
    float getSkewCenterY();

    @Override
    void onDraw(GLState pGLState, Camera pCamera);

    /**
     * Writes into pReuse and returns it, avoiding a new array per call; the conversion overloads
     * below follow the same pattern.
     */
    @Override
    float[] getSceneCenterCoordinates(float[] pReuse);

    @Override
    boolean isVisible();

    @Override
    boolean isDisposed();

    @Override
    Object getUserData();

    @Override
    void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination);

    @Override
    void setChildrenVisible(boolean pChildrenVisible);

    @Override
    boolean isChildrenVisible();

    @Override
    Transformation getSceneToLocalTransformation();

    @Override
    float[] convertLocalToSceneCoordinates(float pX, float pY);

    @Override
    void setSkewY(float pSkewY);

    @Override
    float[] convertLocalToSceneCoordinates(float pX, float pY, float[] pReuse);

    @Override
    IVertexBufferObject getVertexBufferObject();

    /**
     * Per-frame update with the seconds since the previous frame; registered modifiers such as
     * RotationModifier advance from here.
     */
    @Override
    void onUpdate(float pSecondsElapsed);

    @Override
    void clearUpdateHandlers();

    @Override
    void setBlendingEnabled(boolean pBlendingEnabled);

    @Override
    void setX(float pX);

    @Override
    boolean isBlendingEnabled();

    @Override
    void clearEntityModifiers();

    @Override
    float[] convertLocalToSceneCoordinates(float[] pCoordinates);

    @Override
    float[] convertLocalToSceneCoordinates(float[] pCoordinates, float[] pReuse);

    @Override
    float[] convertSceneToLocalCoordinates(float pX, float pY);

    @Override
    boolean isCullingEnabled();

    @Override
    void setCullingEnabled(boolean pCullingEnabled);

    @Override
    IEntity detachChild(int pIndex);

    @Override
    void setSkewX(float pSkewX);

    @Override
    void setY(float pY);

    @Override
    int getZIndex();

    @Override
    float[] convertSceneToLocalCoordinates(float pX, float pY, float[] pReuse);

    @Override
    IEntity getChildByMatcher(IEntityMatcher pEntityMatcher);

    @Override
    float[] convertSceneToLocalCoordinates(float[] pCoordinates);

    @Override
    float[] convertSceneToLocalCoordinates(float[] pCoordinates, float[] pReuse);

    @Override
    IEntity getParent();

    @Override
    void setBlendFunctionSource(int pBlendFunctionSource);

    @Override
    void setBlendFunctionDestination(int pBlendFunctionDestination);

    @Override
    void setVisible(boolean pVisible);

    /**
     * Removes the entity from its parent and reports whether that happened; with no parent there
     * is nothing to remove.
     */
    @Override
    boolean detachSelf();

    @Override
    void sortChildren(IEntityComparator pEntityComparator);

    /**
     * Passing false defers sorting to the next update instead of sorting right away.
     */
    @Override
    void sortChildren(boolean pImmediate);

    /**
     * Each unregister method returns whether anything was removed.
     */
    @Override
    boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

    @Override
    boolean unregisterEntityModifiers(IEntityModifier.IEntityModifierMatcher pEntityModifierMatcher);

    @Override
    boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

    @Override
    boolean unregisterUpdateHandlers(IUpdateHandler.IUpdateHandlerMatcher pUpdateHandlerMatcher);

    @Override
    VertexBufferObjectManager getVertexBufferObjectManager();

    @Override
    boolean isRotatedOrScaledOrSkewed();

    /**
     * Runs the callback on the children, optionally filtered by the matcher.
     */
    @Override
    void callOnChildren(IEntityParameterCallable pEntityCallback, IEntityMatcher pEntityMatcher);

    @Override
    void callOnChildren(IEntityParameterCallable pEntityCallback);

    /**
     * Point test against the shape, with the point given in scene coordinates.
     */
    @Override
    boolean contains(float pX, float pY);

    @Override
    IEntity queryFirst(IEntityMatcher entityMatcher);

    /**
     * Matches are cast to the caller's element type; a match of another type ends in
     * ClassCastException, as the throws clause declares.
     */
    @Override
    List queryForSubclass(IEntityMatcher entityMatcher, List resultEntities) throws ClassCastException;

    @Override
    void setColor(float pRed, float pGreen, float pBlue);

    @Override
    void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

    @Override
    void interruptTouchesWithTouch(TouchEvent pSceneTouchEvent);

    @Override
    IEntity queryFirstForSubclass(IEntityMatcher entityMatcher);

    @Override
    IEntity getChildByTag(int pTag);

    @Override
    void registerUpdateHandler(IUpdateHandler pUpdateHandler);

    @Override
    ArrayList queryForSubclass(IEntityMatcher entityMatcher) throws ClassCastException;

    @Override
    void registerEntityModifier(IEntityModifier pEntityModifier);

    @Override
    ArrayList query(IEntityMatcher entityMatcher);

    /**
     * Counterpart of onAttached, invoked when the entity leaves its parent.
     */
    @Override
    void onDetached();
}
