// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.list.SmartList;

/**
 * The root of a tree of entities, with touch areas, a scene touch listener and an optional child
 * scene shown on top. A touch goes, in order, to the area bound to its pointer (when binding is on
 * and the touch is not a down), to the child scene (which blocks the rest when its touch is
 * modal), to the touch areas that contain it (earliest registered first), and last to the scene
 * touch listener. Runnables posted to the scene run at its next update.
 */
public class Scene extends Entity {
    protected final SmartList<ITouchArea> mTouchAreas = new SmartList<ITouchArea>(4);
    private final SparseArray<ITouchArea> mBoundTouchAreas = new SparseArray<ITouchArea>();
    private final SparseArray<IOnSceneTouchListener> mBoundSceneTouchListeners = new SparseArray<IOnSceneTouchListener>();
    private final List<Runnable> mRunnables = new ArrayList<Runnable>();

    protected Scene mParentScene;
    protected Scene mChildScene;
    private boolean mChildSceneModalDraw;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;

    protected IOnSceneTouchListener mOnSceneTouchListener;
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private boolean mTouchAreaBindingOnActionMoveEnabled;
    private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;
    private boolean mOnAreaTouchTraversalFrontToBack = true;
    private boolean mBackgroundEnabled = true;
    private float mSecondsElapsedTotal;

    public Scene() {
        super();
    }

    public float getSecondsElapsedTotal() {
        return mSecondsElapsedTotal;
    }

    public boolean isBackgroundEnabled() {
        return mBackgroundEnabled;
    }

    public void setBackgroundEnabled(boolean pEnabled) {
        mBackgroundEnabled = pEnabled;
    }

    // ---- child scene ----

    public Scene getParentScene() {
        return mParentScene;
    }

    public void setParentScene(Scene pParentScene) {
        mParentScene = pParentScene;
    }

    public boolean hasChildScene() {
        return mChildScene != null;
    }

    public Scene getChildScene() {
        return mChildScene;
    }

    public void setChildSceneModal(Scene pChildScene) {
        setChildScene(pChildScene, true, true, true);
    }

    public void setChildScene(Scene pChildScene) {
        setChildScene(pChildScene, false, false, false);
    }

    /** A null child clears the child scene. */
    public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
        if (pChildScene != null) {
            pChildScene.setParentScene(this);
        }
        mChildScene = pChildScene;
        mChildSceneModalDraw = pModalDraw;
        mChildSceneModalUpdate = pModalUpdate;
        mChildSceneModalTouch = pModalTouch;
    }

    public void clearChildScene() {
        mChildScene = null;
    }

    /** Drops this scene's child and takes this scene off its parent. */
    public void back() {
        clearChildScene();
        if (mParentScene != null) {
            mParentScene.clearChildScene();
            mParentScene = null;
        }
    }

    // ---- touch ----

    public void registerTouchArea(ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(ITouchArea pTouchArea) {
        return mTouchAreas.remove(pTouchArea);
    }

    public void clearTouchAreas() {
        mTouchAreas.clear();
    }

    public List<ITouchArea> getTouchAreas() {
        return mTouchAreas;
    }

    public IOnSceneTouchListener getOnSceneTouchListener() {
        return mOnSceneTouchListener;
    }

    public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
        mOnSceneTouchListener = pOnSceneTouchListener;
    }

    public boolean hasOnSceneTouchListener() {
        return mOnSceneTouchListener != null;
    }

    public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
        if (mTouchAreaBindingOnActionDownEnabled && !pEnabled) {
            mBoundTouchAreas.clear();
        }
        mTouchAreaBindingOnActionDownEnabled = pEnabled;
    }

    public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
        if (mTouchAreaBindingOnActionMoveEnabled && !pEnabled) {
            mBoundTouchAreas.clear();
        }
        mTouchAreaBindingOnActionMoveEnabled = pEnabled;
    }

    public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
        if (mOnSceneTouchListenerBindingOnActionDownEnabled && !pEnabled) {
            mBoundSceneTouchListeners.clear();
        }
        mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled;
    }

    public void setOnAreaTouchTraversalFrontToBack() {
        mOnAreaTouchTraversalFrontToBack = true;
    }

    public void setOnAreaTouchTraversalBackToFront() {
        mOnAreaTouchTraversalFrontToBack = false;
    }

    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        int pointerID = pSceneTouchEvent.getPointerID();
        boolean down = pSceneTouchEvent.isActionDown();
        boolean move = pSceneTouchEvent.isActionMove();
        boolean ends = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();

        if (!down) {
            IOnSceneTouchListener boundListener = mBoundSceneTouchListeners.get(pointerID);
            if (boundListener != null) {
                if (ends) {
                    mBoundSceneTouchListeners.remove(pointerID);
                }
                if (boundListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
                    return true;
                }
            }
            ITouchArea boundArea = mBoundTouchAreas.get(pointerID);
            if (boundArea != null) {
                if (ends) {
                    mBoundTouchAreas.remove(pointerID);
                }
                if (touchArea(boundArea, pSceneTouchEvent)) {
                    return true;
                }
            }
        }

        if (mChildScene != null) {
            if (mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
                return true;
            }
            if (mChildSceneModalTouch) {
                return false;
            }
        }

        List<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
        int count = areas.size();
        for (int n = 0; n < count; n++) {
            ITouchArea area = areas.get(mOnAreaTouchTraversalFrontToBack ? n : count - 1 - n);
            if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && touchArea(area, pSceneTouchEvent)) {
                if ((mTouchAreaBindingOnActionDownEnabled && down) || (mTouchAreaBindingOnActionMoveEnabled && move)) {
                    mBoundTouchAreas.put(pointerID, area);
                }
                if (down && area.exclusiveTouch()) {
                    for (ITouchArea other : areas) {
                        if (other != area) {
                            other.interruptTouchesWithTouch(pSceneTouchEvent);
                        }
                    }
                }
                return true;
            }
        }

        if (mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
            if (mOnSceneTouchListenerBindingOnActionDownEnabled && down) {
                mBoundSceneTouchListeners.put(pointerID, mOnSceneTouchListener);
            }
            return true;
        }
        return false;
    }

    private static boolean touchArea(ITouchArea pArea, TouchEvent pSceneTouchEvent) {
        float[] local = pArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }

    // ---- update ----

    public void postRunnable(Runnable pRunnable) {
        synchronized (mRunnables) {
            mRunnables.add(pRunnable);
        }
    }

    /** Posted runnables first; then this scene (unless a child scene is modal for updates); then the child scene. */
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        mSecondsElapsedTotal += pSecondsElapsed;
        List<Runnable> runnables;
        synchronized (mRunnables) {
            runnables = new ArrayList<Runnable>(mRunnables);
            mRunnables.clear();
        }
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        Scene childScene = mChildScene;
        if (childScene == null || !mChildSceneModalUpdate) {
            super.onManagedUpdate(pSecondsElapsed);
        }
        if (childScene != null) {
            childScene.onUpdate(pSecondsElapsed);
        }
    }

    @Override
    protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        Scene childScene = mChildScene;
        if (childScene == null || !mChildSceneModalDraw) {
            super.onManagedDraw(pGLState, pCamera);
        }
        if (childScene != null) {
            childScene.onDraw(pGLState, pCamera);
        }
    }

    @Override
    public void reset() {
        super.reset();
        clearChildScene();
    }
}
