/*
 * Scene node that draws a background and its own content, runs queued runnables on each update,
 * and routes touch events, with an optional child scene layered above it. A touch tries, in order:
 * the pointer's bound scene listener or bound touch area, then the child scene, then the
 * registered touch areas, then the scene listener, and stops at the first that handles it.
 * Bindings are kept per pointer id, so later events of a gesture go back to what took it. Modal
 * flags passed to setChildScene let the child suppress this scene's own drawing, updating or touch
 * handling.
 */
package com.jaldavo.sdk.internal;

import android.util.SparseArray;

import org.andengine.opengl.util.GLState;
import org.andengine.entity.Entity;
import com.evrito.feature.backgrounds.domain.Background;

public class TouchScene extends Entity {
    protected TouchScene parentScene;
    protected TouchScene childScene;

    /**
     * When a flag is true and a child scene exists, this scene skips its own drawing, updating or
     * touch handling; the child is still drawn and updated.
     */
    private boolean childSceneModalDraw;
    private boolean childSceneModalUpdate;
    private boolean childSceneModalTouch;

    /**
     * Registered touch areas, tried in list order or in reverse depending on
     * touchAreaForwardOrder. The constructor sizes the list for 4.
     */
    protected DequeList<PuzzleBoardController> touchAreas;
    private ItemFilter sceneTouchListener;
    private final RunnableQueue runnableQueue = new RunnableQueue();

    private float elapsed;
    private Background background;

    private boolean backgroundEnabled = true;
    private boolean touchAreaBindingOnActionDownEnabled;
    private boolean touchAreaBindingOnActionMoveEnabled;

    /**
     * When true, areas are tried from index 0 upward, so the earliest registered area containing
     * the point wins; when false, the latest registered area wins.
     */
    private boolean touchAreaForwardOrder = true;

    /**
     * Maps a pointer id to the touch area that took that pointer's down or move. It is filled only
     * while the matching binding flag is on, and both flags share this one map.
     */
    private final SparseArray<PuzzleBoardController> boundTouchAreas = new SparseArray<>();

    private boolean sceneTouchBindingEnabled;

    private final SparseArray<ItemFilter> boundSceneTouchListeners = new SparseArray<>();

    public TouchScene() {
        this.touchAreaBindingOnActionDownEnabled = false;
        this.touchAreaBindingOnActionMoveEnabled = false;
        this.sceneTouchBindingEnabled = false;
        this.touchAreas = new DequeList<>(4);
        this.background = new ClearColorScene(ColorPalette.DEFAULT);
    }

    @Override
    public void attachTo(SceneEntity parent) {
    }

    /**
     * Converts scene coordinates to the area's board coordinates. Returns TRUE when canPlace
     * accepts the event, and null rather than FALSE otherwise, which is why callers test handled
     * != null && handled.
     */
    private Boolean dispatchToTouchArea(TouchEvent event, float sceneX, float sceneY, PuzzleBoardController touchArea) {
        float[] touchAreaLocalCoords = touchArea.toBoardCoords(sceneX, sceneY);
        return touchArea.canPlace(event, touchAreaLocalCoords[0], touchAreaLocalCoords[1]) ? Boolean.TRUE : null;
    }

    private void setParentScene(TouchScene parentScene) {
        this.parentScene = parentScene;
    }

    /**
     * Clears this scene's child, then clears the parent's child slot whatever it holds, then drops
     * the parent link.
     */
    public void detachSelf() {
        this.clearChildScene();
        if (this.parentScene != null) {
            this.parentScene.clearChildScene();
            this.parentScene = null;
        }

    }

    public void clearChildScene() {
        this.childScene = null;
    }

    public void clearTouchAreas() {
        this.touchAreas.clear();
    }

    public TouchScene getChildScene() {
        return this.childScene;
    }

    protected void drawOwnContent(GLState pGLState, DrawContext pDrawContext) {
        pDrawContext.applySceneMatrix(pGLState);
    }

    /**
     * Expects a child to exist; dispatchTouch calls this only after a null check.
     */
    protected boolean dispatchToChildScene(TouchEvent event) {
        return this.childScene.dispatchTouch(event);
    }

    @Override
    protected void onDrawContent(GLState pGLState, DrawContext pDrawContext) {
        TouchScene childScene = this.childScene;
        // Draws the background first, then drawOwnContent and the superclass content, each between
        // the same GLState calls. All of it is skipped while a modal-draw child is set.
        if (childScene == null || !this.childSceneModalDraw) {
            if (this.backgroundEnabled) {
                pGLState.C();
                pDrawContext.applySceneBackgroundMatrix(pGLState);
                pGLState.w();
                this.background.onDraw(pGLState, pDrawContext);
                pGLState.A();
            }

            pGLState.C();
            this.drawOwnContent(pGLState, pDrawContext);
            pGLState.w();
            super.onDrawContent(pGLState, pDrawContext);
            pGLState.A();
        }

        // The child is drawn last, on top, whether or not it is modal.
        if (childScene != null) {
            childScene.onDraw(pGLState, pDrawContext);
        }

    }

    @Override
    protected void onUpdateContent(float pSecondsElapsed) {
        // Elapsed time and queued runnables advance even while a modal-update child suspends the
        // rest of this scene's update.
        this.elapsed += pSecondsElapsed;
        this.runnableQueue.update(pSecondsElapsed);
        TouchScene childScene = this.childScene;
        if (childScene == null || !this.childSceneModalUpdate) {
            this.background.onUpdate(pSecondsElapsed);
            super.onUpdateContent(pSecondsElapsed);
        }

        if (childScene != null) {
            childScene.onUpdate(pSecondsElapsed);
        }

    }

    public boolean dispatchTouch(TouchEvent event) {
        int action = event.getAction();
        boolean actionDown = event.isActionDown();
        boolean actionMove = event.isActionMove();
        // Bindings are checked only for events other than action down; a down event always starts
        // a new search below.
        if (!actionDown) {
            if (this.sceneTouchBindingEnabled && this.boundSceneTouchListeners.get(event.getPointerId()) != null) {
                // actions 1 and 3 end the gesture and release the binding
                if (action == 1 || action == 3) {
                    this.boundSceneTouchListeners.remove(event.getPointerId());
                }

                // A bound pointer is served by the current sceneTouchListener, not by the listener
                // stored in the map.
                if (this.sceneTouchListener.accepts(this, event)) {
                    return true;
                }
            }

            // Bound touch areas are read only while action-down binding is on, even though move
            // binding writes to the same map.
            if (this.touchAreaBindingOnActionDownEnabled) {
                SparseArray<PuzzleBoardController> boundTouchAreas = this.boundTouchAreas;
                PuzzleBoardController boundTouchArea = boundTouchAreas.get(event.getPointerId());
                if (boundTouchArea != null) {
                    float sceneX = event.getX();
                    float sceneY = event.getY();
                    // Uses the same release codes as above. The binding is removed before
                    // dispatch, so the ending event still reaches the area.
                    if (action == 1 || action == 3) {
                        boundTouchAreas.remove(event.getPointerId());
                    }

                    Boolean handled = this.dispatchToTouchArea(event, sceneX, sceneY, boundTouchArea);
                    if (handled != null && handled) {
                        return true;
                    }
                }
            }
        }

        // The child scene sees the event before this scene's areas. With modal touch on, an event
        // the child does not handle stops here and returns false.
        if (this.childScene != null) {
            if (this.dispatchToChildScene(event)) {
                return true;
            }

            if (this.childSceneModalTouch) {
                return false;
            }
        }

        float sceneX = event.getX();
        float sceneY = event.getY();
        DequeList<PuzzleBoardController> touchAreas = this.touchAreas;
        if (touchAreas != null) {
            int touchAreaCount = touchAreas.size();
            if (touchAreaCount > 0) {
                PuzzleBoardController touchArea;
                Boolean handled;
                // Example: with overlapping areas A and B registered in that order, forward order
                // gives the touch to A and reverse order gives it to B. An area that does not
                // contain the point, or that returns null, is skipped.
                if (this.touchAreaForwardOrder) {
                    for (int i = 0; i < touchAreaCount; ++i) {
                        touchArea = touchAreas.get(i);
                        if (touchArea.contains(sceneX, sceneY)) {
                            handled = this.dispatchToTouchArea(event, sceneX, sceneY, touchArea);
                            if (handled != null && handled) {
                                // Binds the pointer to this area on a down event when down binding
                                // is on, or on a move event when move binding is on.
                                if (this.touchAreaBindingOnActionDownEnabled && actionDown || this.touchAreaBindingOnActionMoveEnabled && actionMove) {
                                    this.boundTouchAreas.put(event.getPointerId(), touchArea);
                                }

                                // When an active area takes a down event, every registered area,
                                // including the one that handled it, gets setTarget with that
                                // event.
                                if (event.isActionDown() && touchArea.isActive()) {
                                    for (int j = 0; j < touchAreaCount; ++j) {
                                        touchAreas.get(j).setTarget(event);
                                    }
                                }

                                return true;
                            }
                        }
                    }
                } else {
                    for (int i = touchAreaCount - 1; i >= 0; --i) {
                        touchArea = touchAreas.get(i);
                        if (touchArea.contains(sceneX, sceneY)) {
                            handled = this.dispatchToTouchArea(event, sceneX, sceneY, touchArea);
                            if (handled != null && handled) {
                                if (this.touchAreaBindingOnActionDownEnabled && actionDown || this.touchAreaBindingOnActionMoveEnabled && actionMove) {
                                    this.boundTouchAreas.put(event.getPointerId(), touchArea);
                                }

                                if (event.isActionDown() && touchArea.isActive()) {
                                    // The same broadcast as in the forward branch, walking the
                                    // list backwards.
                                    for (int j = touchAreaCount - 1; j >= 0; --j) {
                                        touchAreas.get(j).setTarget(event);
                                    }
                                }

                                return true;
                            }
                        }
                    }
                }
            }
        }

        // The scene listener is tried last. On a handled down event with scene binding on, the
        // pointer is bound so that its later events reach the listener first.
        ItemFilter sceneTouchListener = this.sceneTouchListener;
        if (sceneTouchListener != null && sceneTouchListener.accepts(this, event)) {
            if (this.sceneTouchBindingEnabled && actionDown) {
                this.boundSceneTouchListeners.put(event.getPointerId(), this.sceneTouchListener);
            }

            return true;
        } else {
            return false;
        }
    }

    public void postRunnable(Runnable pRunnable) {
        this.runnableQueue.add(pRunnable);
    }

    public void registerTouchArea(PuzzleBoardController pTouchArea) {
        this.touchAreas.add(pTouchArea);
    }

    public void setBackgroundEnabled(boolean pEnabled) {
        this.backgroundEnabled = pEnabled;
    }

    /**
     * Replaces any current child without changing the old child's own state; the flags decide what
     * this scene suppresses while the child is set.
     */
    public void setChildScene(TouchScene childScene, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
        childScene.setParentScene(this);
        this.childScene = childScene;
        this.childSceneModalDraw = modalDraw;
        this.childSceneModalUpdate = modalUpdate;
        this.childSceneModalTouch = modalTouch;
    }

    public void setOnSceneTouchListener(ItemFilter listener) {
        this.sceneTouchListener = listener;
    }

    public void setTouchAreaBindingOnActionDownEnabled(boolean pTouchAreaBindingOnActionDownEnabled) {
        // Turning either binding flag off clears every bound touch area, including bindings made
        // under the other flag, because both share one map.
        if (this.touchAreaBindingOnActionDownEnabled && !pTouchAreaBindingOnActionDownEnabled) {
            this.boundTouchAreas.clear();
        }

        this.touchAreaBindingOnActionDownEnabled = pTouchAreaBindingOnActionDownEnabled;
    }

    public void setTouchAreaBindingOnActionMoveEnabled(boolean pTouchAreaBindingOnActionMoveEnabled) {
        if (this.touchAreaBindingOnActionMoveEnabled && !pTouchAreaBindingOnActionMoveEnabled) {
            this.boundTouchAreas.clear();
        }

        this.touchAreaBindingOnActionMoveEnabled = pTouchAreaBindingOnActionMoveEnabled;
    }

    public boolean unregisterTouchArea(PuzzleBoardController pTouchArea) {
        return this.touchAreas.remove(pTouchArea);
    }

    /**
     * Resets the entity and then drops the child scene reference.
     */
    @Override
    public void reset() {
        super.reset();
        this.clearChildScene();
    }
}
