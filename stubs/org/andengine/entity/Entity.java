// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierMatcher;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.list.SmartList;
import org.andengine.util.adt.transformation.Transformation;
import org.andengine.util.color.Color;

/**
 * A plain scene-tree node. Updates run the entity modifiers, then the update handlers, then the
 * children. Drawing walks preDraw, draw, postDraw and the children but issues no GL calls itself;
 * the engine never draws.
 */
public class Entity implements IEntity {
    protected IEntity mParent;
    protected SmartList<IEntity> mChildren;
    protected boolean mChildrenSortPending;
    protected boolean mVisible = true;
    protected boolean mCullingEnabled;
    protected boolean mChildrenVisible = true;
    protected boolean mIgnoreUpdate;
    protected boolean mChildrenIgnoreUpdate;
    protected boolean mDisposed;
    protected int mTag = TAG_INVALID;
    protected int mZIndex;

    private final float mInitialX;
    private final float mInitialY;
    protected float mX;
    protected float mY;
    protected float mRotation;
    protected float mRotationCenterX;
    protected float mRotationCenterY;
    protected float mScaleX = 1;
    protected float mScaleY = 1;
    protected float mScaleCenterX;
    protected float mScaleCenterY;
    protected float mSkewX;
    protected float mSkewY;
    protected float mSkewCenterX;
    protected float mSkewCenterY;
    protected final Color mColor = new Color(1, 1, 1, 1);
    protected Object mUserData;

    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
    private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();

    public Entity() {
        this(0, 0);
    }

    public Entity(float pX, float pY) {
        mInitialX = pX;
        mInitialY = pY;
        mX = pX;
        mY = pY;
    }

    // ---- flags ----

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    @Override
    public boolean isCullingEnabled() {
        return mCullingEnabled;
    }

    @Override
    public void setCullingEnabled(boolean pCullingEnabled) {
        mCullingEnabled = pCullingEnabled;
    }

    /** Nothing is drawn, so nothing is culled. */
    @Override
    public boolean isCulled(Camera pCamera) {
        return false;
    }

    @Override
    public boolean isChildrenVisible() {
        return mChildrenVisible;
    }

    @Override
    public void setChildrenVisible(boolean pChildrenVisible) {
        mChildrenVisible = pChildrenVisible;
    }

    @Override
    public boolean isIgnoreUpdate() {
        return mIgnoreUpdate;
    }

    @Override
    public void setIgnoreUpdate(boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    @Override
    public boolean isChildrenIgnoreUpdate() {
        return mChildrenIgnoreUpdate;
    }

    @Override
    public void setChildrenIgnoreUpdate(boolean pChildrenIgnoreUpdate) {
        mChildrenIgnoreUpdate = pChildrenIgnoreUpdate;
    }

    @Override
    public int getTag() {
        return mTag;
    }

    @Override
    public void setTag(int pTag) {
        mTag = pTag;
    }

    @Override
    public int getZIndex() {
        return mZIndex;
    }

    @Override
    public void setZIndex(int pZIndex) {
        mZIndex = pZIndex;
    }

    @Override
    public boolean hasParent() {
        return mParent != null;
    }

    @Override
    public IEntity getParent() {
        return mParent;
    }

    @Override
    public void setParent(IEntity pEntity) {
        mParent = pEntity;
    }

    // ---- position, rotation, scale, skew ----

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    @Override
    public void setX(float pX) {
        mX = pX;
    }

    @Override
    public void setY(float pY) {
        mY = pY;
    }

    @Override
    public void setPosition(IEntity pOtherEntity) {
        setPosition(pOtherEntity.getX(), pOtherEntity.getY());
    }

    @Override
    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    @Override
    public boolean isRotated() {
        return mRotation != 0;
    }

    @Override
    public float getRotation() {
        return mRotation;
    }

    @Override
    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    @Override
    public float getRotationCenterX() {
        return mRotationCenterX;
    }

    @Override
    public float getRotationCenterY() {
        return mRotationCenterY;
    }

    @Override
    public void setRotationCenterX(float pRotationCenterX) {
        mRotationCenterX = pRotationCenterX;
    }

    @Override
    public void setRotationCenterY(float pRotationCenterY) {
        mRotationCenterY = pRotationCenterY;
    }

    @Override
    public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
        mRotationCenterX = pRotationCenterX;
        mRotationCenterY = pRotationCenterY;
    }

    @Override
    public boolean isScaled() {
        return mScaleX != 1 || mScaleY != 1;
    }

    @Override
    public float getScaleX() {
        return mScaleX;
    }

    @Override
    public float getScaleY() {
        return mScaleY;
    }

    @Override
    public void setScaleX(float pScaleX) {
        mScaleX = pScaleX;
    }

    @Override
    public void setScaleY(float pScaleY) {
        mScaleY = pScaleY;
    }

    @Override
    public void setScale(float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    @Override
    public void setScale(float pScaleX, float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    @Override
    public float getScaleCenterX() {
        return mScaleCenterX;
    }

    @Override
    public float getScaleCenterY() {
        return mScaleCenterY;
    }

    @Override
    public void setScaleCenterX(float pScaleCenterX) {
        mScaleCenterX = pScaleCenterX;
    }

    @Override
    public void setScaleCenterY(float pScaleCenterY) {
        mScaleCenterY = pScaleCenterY;
    }

    @Override
    public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
        mScaleCenterX = pScaleCenterX;
        mScaleCenterY = pScaleCenterY;
    }

    @Override
    public boolean isSkewed() {
        return mSkewX != 0 || mSkewY != 0;
    }

    @Override
    public float getSkewX() {
        return mSkewX;
    }

    @Override
    public float getSkewY() {
        return mSkewY;
    }

    @Override
    public void setSkewX(float pSkewX) {
        mSkewX = pSkewX;
    }

    @Override
    public void setSkewY(float pSkewY) {
        mSkewY = pSkewY;
    }

    @Override
    public void setSkew(float pSkew) {
        mSkewX = pSkew;
        mSkewY = pSkew;
    }

    @Override
    public void setSkew(float pSkewX, float pSkewY) {
        mSkewX = pSkewX;
        mSkewY = pSkewY;
    }

    @Override
    public float getSkewCenterX() {
        return mSkewCenterX;
    }

    @Override
    public float getSkewCenterY() {
        return mSkewCenterY;
    }

    @Override
    public void setSkewCenterX(float pSkewCenterX) {
        mSkewCenterX = pSkewCenterX;
    }

    @Override
    public void setSkewCenterY(float pSkewCenterY) {
        mSkewCenterY = pSkewCenterY;
    }

    @Override
    public void setSkewCenter(float pSkewCenterX, float pSkewCenterY) {
        mSkewCenterX = pSkewCenterX;
        mSkewCenterY = pSkewCenterY;
    }

    @Override
    public boolean isRotatedOrScaledOrSkewed() {
        return isRotated() || isScaled() || isSkewed();
    }

    // ---- colour ----

    @Override
    public float getRed() {
        return mColor.getRed();
    }

    @Override
    public float getGreen() {
        return mColor.getGreen();
    }

    @Override
    public float getBlue() {
        return mColor.getBlue();
    }

    @Override
    public float getAlpha() {
        return mColor.getAlpha();
    }

    @Override
    public Color getColor() {
        return mColor;
    }

    @Override
    public void setRed(float pRed) {
        mColor.setRed(pRed);
        onUpdateColor();
    }

    @Override
    public void setGreen(float pGreen) {
        mColor.setGreen(pGreen);
        onUpdateColor();
    }

    @Override
    public void setBlue(float pBlue) {
        mColor.setBlue(pBlue);
        onUpdateColor();
    }

    @Override
    public void setAlpha(float pAlpha) {
        mColor.setAlpha(pAlpha);
        onUpdateColor();
    }

    @Override
    public void setColor(Color pColor) {
        mColor.set(pColor);
        onUpdateColor();
    }

    @Override
    public void setColor(float pRed, float pGreen, float pBlue) {
        mColor.set(pRed, pGreen, pBlue);
        onUpdateColor();
    }

    @Override
    public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
        mColor.set(pRed, pGreen, pBlue, pAlpha);
        onUpdateColor();
    }

    /** Called after every colour change; shapes pass the colour on to their buffers. */
    protected void onUpdateColor() {
    }

    // ---- children ----

    @Override
    public int getChildCount() {
        return mChildren == null ? 0 : mChildren.size();
    }

    @Override
    public IEntity getChildByTag(int pTag) {
        if (mChildren != null) {
            for (IEntity child : mChildren) {
                if (child.getTag() == pTag) {
                    return child;
                }
            }
        }
        return null;
    }

    @Override
    public IEntity getChildByIndex(int pIndex) {
        if (mChildren == null) {
            throw new IndexOutOfBoundsException("No children");
        }
        return mChildren.get(pIndex);
    }

    @Override
    public IEntity getChildByMatcher(IEntityMatcher pEntityMatcher) {
        if (mChildren != null) {
            for (IEntity child : mChildren) {
                if (pEntityMatcher.matches(child)) {
                    return child;
                }
            }
        }
        return null;
    }

    @Override
    public IEntity getFirstChild() {
        return mChildren == null || mChildren.isEmpty() ? null : mChildren.get(0);
    }

    @Override
    public IEntity getLastChild() {
        return mChildren == null || mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1);
    }

    @Override
    public ArrayList<IEntity> query(IEntityMatcher pEntityMatcher) {
        ArrayList<IEntity> result = new ArrayList<IEntity>();
        query(pEntityMatcher, result);
        return result;
    }

    /** Children and their children, depth first, that match. */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List query(IEntityMatcher pEntityMatcher, List pResult) {
        if (mChildren != null) {
            for (IEntity child : mChildren) {
                if (pEntityMatcher.matches(child)) {
                    pResult.add(child);
                }
                child.query(pEntityMatcher, pResult);
            }
        }
        return pResult;
    }

    @Override
    public IEntity queryFirst(IEntityMatcher pEntityMatcher) {
        if (mChildren != null) {
            for (IEntity child : mChildren) {
                if (pEntityMatcher.matches(child)) {
                    return child;
                }
                IEntity found = child.queryFirst(pEntityMatcher);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public ArrayList<IEntity> queryForSubclass(IEntityMatcher pEntityMatcher) throws ClassCastException {
        return query(pEntityMatcher);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public List queryForSubclass(IEntityMatcher pEntityMatcher, List pResult) throws ClassCastException {
        return query(pEntityMatcher, pResult);
    }

    @Override
    public IEntity queryFirstForSubclass(IEntityMatcher pEntityMatcher) {
        return queryFirst(pEntityMatcher);
    }

    /** Throws IllegalStateException when the child already has a parent. */
    @Override
    public void attachChild(IEntity pEntity) throws IllegalStateException {
        if (pEntity.hasParent()) {
            throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName() + "' already has a parent");
        }
        allocateChildren();
        mChildren.add(pEntity);
        pEntity.setParent(this);
        pEntity.onAttached();
    }

    /** Creates the child list on first use. */
    protected void allocateChildren() {
        if (mChildren == null) {
            mChildren = new SmartList<IEntity>(4);
        }
    }

    @Override
    public boolean detachChild(IEntity pEntity) {
        if (mChildren != null && mChildren.remove(pEntity)) {
            pEntity.setParent(null);
            pEntity.onDetached();
            return true;
        }
        return false;
    }

    @Override
    public IEntity detachChild(IEntityMatcher pEntityMatcher) {
        IEntity child = getChildByMatcher(pEntityMatcher);
        if (child != null) {
            detachChild(child);
        }
        return child;
    }

    @Override
    public IEntity detachChild(int pIndex) {
        IEntity child = getChildByIndex(pIndex);
        detachChild(child);
        return child;
    }

    @Override
    public boolean detachChildren(IEntityMatcher pEntityMatcher) {
        boolean detached = false;
        if (mChildren != null) {
            for (IEntity child : new ArrayList<IEntity>(mChildren)) {
                if (pEntityMatcher.matches(child)) {
                    detached |= detachChild(child);
                }
            }
        }
        return detached;
    }

    @Override
    public void detachChildren() {
        if (mChildren != null) {
            for (IEntity child : new ArrayList<IEntity>(mChildren)) {
                detachChild(child);
            }
        }
    }

    @Override
    public boolean detachSelf() {
        IEntity parent = mParent;
        return parent != null && parent.detachChild(this);
    }

    /** Sorts the children by z-index at once (lowest first, equal ones keep their order). */
    @Override
    public void sortChildren() {
        sortChildren(true);
    }

    @Override
    public void sortChildren(boolean pImmediate) {
        if (mChildren != null) {
            ZIndexSorter.getInstance().sort(mChildren);
        }
        mChildrenSortPending = false;
    }

    @Override
    public void sortChildren(IEntityComparator pEntityComparator) {
        if (mChildren != null) {
            Collections.sort(mChildren, pEntityComparator);
        }
        mChildrenSortPending = false;
    }

    @Override
    public void callOnChildren(IEntityParameterCallable pEntityCallback) {
        if (mChildren != null) {
            for (IEntity child : new ArrayList<IEntity>(mChildren)) {
                pEntityCallback.call(child);
            }
        }
    }

    @Override
    public void callOnChildren(IEntityParameterCallable pEntityCallback, IEntityMatcher pEntityMatcher) {
        if (mChildren != null) {
            for (IEntity child : new ArrayList<IEntity>(mChildren)) {
                if (pEntityMatcher.matches(child)) {
                    pEntityCallback.call(child);
                }
            }
        }
    }

    @Override
    public void onAttached() {
    }

    @Override
    public void onDetached() {
    }

    // ---- update handlers and modifiers ----

    @Override
    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    @Override
    public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        return mUpdateHandlers.remove(pUpdateHandler);
    }

    @Override
    public boolean unregisterUpdateHandlers(IUpdateHandler.IUpdateHandlerMatcher pUpdateHandlerMatcher) {
        return mUpdateHandlers.removeAll(pUpdateHandlerMatcher);
    }

    @Override
    public int getUpdateHandlerCount() {
        return mUpdateHandlers.size();
    }

    @Override
    public void clearUpdateHandlers() {
        mUpdateHandlers.clear();
    }

    @Override
    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    @Override
    public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) {
        return mEntityModifiers.remove(pEntityModifier);
    }

    @Override
    public boolean unregisterEntityModifiers(IEntityModifierMatcher pEntityModifierMatcher) {
        boolean removed = false;
        for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
            if (pEntityModifierMatcher.matches(modifier)) {
                removed |= mEntityModifiers.remove(modifier);
            }
        }
        return removed;
    }

    @Override
    public int getEntityModifierCount() {
        return mEntityModifiers.size();
    }

    @Override
    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    /** Modifiers first (finished ones that auto-unregister are dropped), then handlers, then children. */
    protected void onManagedUpdate(float pSecondsElapsed) {
        for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
            if (!mEntityModifiers.contains(modifier)) {
                continue;
            }
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
                mEntityModifiers.remove(modifier);
            }
        }
        mUpdateHandlers.onUpdate(pSecondsElapsed);
        if (mChildren != null && !mChildrenIgnoreUpdate) {
            for (IEntity child : new ArrayList<IEntity>(mChildren)) {
                child.onUpdate(pSecondsElapsed);
            }
        }
    }

    /** Puts back the starting position, no rotation, scale 1, no skew, white, visible; resets modifiers, handlers and children. */
    @Override
    public void reset() {
        mVisible = true;
        mCullingEnabled = false;
        mIgnoreUpdate = false;
        mChildrenVisible = true;
        mChildrenIgnoreUpdate = false;
        mX = mInitialX;
        mY = mInitialY;
        mRotation = 0;
        mScaleX = 1;
        mScaleY = 1;
        mSkewX = 0;
        mSkewY = 0;
        mColor.set(1, 1, 1, 1);
        onUpdateColor();
        for (IEntityModifier modifier : mEntityModifiers) {
            modifier.reset();
        }
        mUpdateHandlers.reset();
        if (mChildren != null) {
            for (IEntity child : mChildren) {
                child.reset();
            }
        }
    }

    // ---- drawing (no GL is issued here) ----

    @Override
    public void onDraw(GLState pGLState, Camera pCamera) {
        if (mVisible) {
            onManagedDraw(pGLState, pCamera);
        }
    }

    protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        preDraw(pGLState, pCamera);
        draw(pGLState, pCamera);
        postDraw(pGLState, pCamera);
        if (mChildren != null && mChildrenVisible) {
            for (IEntity child : new ArrayList<IEntity>(mChildren)) {
                child.onDraw(pGLState, pCamera);
            }
        }
    }

    /** Nothing is drawn, so applying the transformations changes no GL state. */
    protected void onApplyTransformations(GLState pGLState) {
    }

    /** The move-to-position step of the transformations; nothing is drawn, so it changes no GL state. */
    protected void applyTranslation(GLState pGLState) {
    }

    protected void preDraw(GLState pGLState, Camera pCamera) {
        o(pGLState, pCamera);
    }

    /** The pre-draw hook under the short name the tree also overrides; called by preDraw. */
    protected void o(GLState pGLState, Camera pCamera) {
    }

    protected void draw(GLState pGLState, Camera pCamera) {
    }

    protected void postDraw(GLState pGLState, Camera pCamera) {
    }

    // ---- coordinates ----

    /** Scale about the scale centre, skew about the skew centre, rotate about the rotation centre, then move to the position. */
    @Override
    public Transformation getLocalToParentTransformation() {
        Transformation t = new Transformation();
        if (isScaled()) {
            t.postTranslate(-mScaleCenterX, -mScaleCenterY);
            t.postScale(mScaleX, mScaleY);
            t.postTranslate(mScaleCenterX, mScaleCenterY);
        }
        if (isSkewed()) {
            t.postTranslate(-mSkewCenterX, -mSkewCenterY);
            t.postSkew(mSkewX, mSkewY);
            t.postTranslate(mSkewCenterX, mSkewCenterY);
        }
        if (isRotated()) {
            t.postTranslate(-mRotationCenterX, -mRotationCenterY);
            t.postRotate(mRotation);
            t.postTranslate(mRotationCenterX, mRotationCenterY);
        }
        t.postTranslate(mX, mY);
        return t;
    }

    @Override
    public Transformation getParentToLocalTransformation() {
        return getLocalToParentTransformation().invert();
    }

    @Override
    public Transformation getLocalToSceneTransformation() {
        Transformation t = getLocalToParentTransformation();
        if (mParent != null) {
            t.postConcat(mParent.getLocalToSceneTransformation());
        }
        return t;
    }

    @Override
    public Transformation getSceneToLocalTransformation() {
        return getLocalToSceneTransformation().invert();
    }

    @Override
    public float[] getSceneCenterCoordinates() {
        return getSceneCenterCoordinates(new float[2]);
    }

    @Override
    public float[] getSceneCenterCoordinates(float[] pReuse) {
        return convertLocalToSceneCoordinates(0, 0, pReuse);
    }

    @Override
    public float[] convertLocalToSceneCoordinates(float pX, float pY) {
        return convertLocalToSceneCoordinates(pX, pY, new float[2]);
    }

    @Override
    public float[] convertLocalToSceneCoordinates(float pX, float pY, float[] pReuse) {
        pReuse[0] = pX;
        pReuse[1] = pY;
        getLocalToSceneTransformation().transform(pReuse);
        return pReuse;
    }

    @Override
    public float[] convertLocalToSceneCoordinates(float[] pCoordinates) {
        return convertLocalToSceneCoordinates(pCoordinates, new float[2]);
    }

    @Override
    public float[] convertLocalToSceneCoordinates(float[] pCoordinates, float[] pReuse) {
        return convertLocalToSceneCoordinates(pCoordinates[0], pCoordinates[1], pReuse);
    }

    @Override
    public float[] convertSceneToLocalCoordinates(float pX, float pY) {
        return convertSceneToLocalCoordinates(pX, pY, new float[2]);
    }

    @Override
    public float[] convertSceneToLocalCoordinates(float pX, float pY, float[] pReuse) {
        pReuse[0] = pX;
        pReuse[1] = pY;
        getSceneToLocalTransformation().transform(pReuse);
        return pReuse;
    }

    @Override
    public float[] convertSceneToLocalCoordinates(float[] pCoordinates) {
        return convertSceneToLocalCoordinates(pCoordinates, new float[2]);
    }

    @Override
    public float[] convertSceneToLocalCoordinates(float[] pCoordinates, float[] pReuse) {
        return convertSceneToLocalCoordinates(pCoordinates[0], pCoordinates[1], pReuse);
    }

    // ---- the rest ----

    @Override
    public Object getUserData() {
        return mUserData;
    }

    @Override
    public void setUserData(Object pUserData) {
        mUserData = pUserData;
    }

    @Override
    public boolean isDisposed() {
        return mDisposed;
    }

    @Override
    public void dispose() throws AlreadyDisposedException {
        if (mDisposed) {
            throw new AlreadyDisposedException();
        }
        mDisposed = true;
    }

    @Override
    public void toString(StringBuilder pStringBuilder) {
        pStringBuilder.append(getClass().getSimpleName());
        if (mChildren != null && !mChildren.isEmpty()) {
            pStringBuilder.append(" [");
            for (int i = 0; i < mChildren.size(); i++) {
                if (i > 0) {
                    pStringBuilder.append(", ");
                }
                mChildren.get(i).toString(pStringBuilder);
            }
            pStringBuilder.append("]");
        }
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        toString(stringBuilder);
        return stringBuilder.toString();
    }
}
