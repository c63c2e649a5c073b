/*
 * Base scene that can play an outgoing animation before handing control to another scene, and an
 * incoming one once it finishes. startTransition attaches the animation from createOutTransition.
 * When that animation ends, the scene loads resources, detaches itself and notifies listeners with
 * the target scene id, and a transitioning flag blocks overlapping starts. onSceneFinished does
 * the same with createInTransition and ends in onInTransitionEnd. Subclasses supply the animations
 * and hooks, which default to none and no-ops.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.content.res.AssetManager;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.IEntity;
import app.ui.dialog.ElementBuilderScene;

public abstract class TransitionScene2 extends ElementBuilderScene {
    /**
     * Created lazily by ensureListeners, so null means nobody has registered yet.
     */
    private List<SceneChangeListener> listeners = null;
    private final TransitionController transitionController;
    private boolean transitioning = false;

    public TransitionScene2(Context context, AssetManager assets, Engine engine) {
        super(context, assets, engine);
        transitionController = new TransitionController(context, assets, this);
    }

    /**
     * Resources are loaded before the scene detaches itself, and listeners hear of the new scene
     * only after it has detached.
     */
    private void finishTransition(int newSceneID) {
        onLoadResources();
        detachSelf();
        notifyListeners(newSceneID);
    }

    private void notifyListeners(int newSceneID) {
        List<SceneChangeListener> list = this.listeners;
        if (list != null) {
            // Each listener runs inside its own try, so a listener that throws is logged and
            // reported without stopping the rest.
            for (SceneChangeListener listener : list) {
                try {
                    listener.onSceneChange(newSceneID);
                } catch (Exception e) {
                    Logger5.logException(e);
                    CrashReporter.recordError(e);
                }
            }
        }
    }

    private void ensureListeners() {
        if (this.listeners == null) {
            this.listeners = new ArrayList();
        }
    }

    public void addListener(SceneChangeListener listener) {
        ensureListeners();
        this.listeners.add(listener);
    }

    /**
     * -1 is passed on as the scene id when no specific target is given.
     */
    public void startTransitionDefault() {
        startTransition(-1);
    }

    public void startTransition(final int newSceneID) {
        // Calls made while an out animation is running are ignored.
        if (!this.transitioning) {
            AnimationModifier mofidier = createOutTransition();
            // Without an animation, the switch happens at once and onTransitionEnd is not called.
            if (mofidier == null) {
                finishTransition(newSceneID);
                return;
            }
            mofidier.setAutoUnregisterWhenFinished(true);
            mofidier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    TransitionScene2.this.transitioning = false;
                    finishTransition(newSceneID);
                    onTransitionEnd();
                }

                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    TransitionScene2.this.transitioning = true;
                }
            });
            reset2();
            // The flag is set here as well as in onModifierStarted, so a second call made before
            // the animation's first update is still ignored.
            this.transitioning = true;
            attachChild(mofidier);
        }
    }

    protected AnimationModifier createOutTransition() {
        return null;
    }

    protected AnimationModifier createInTransition() {
        return null;
    }

    public void onEngineReady(final Engine engine) {
    }

    protected void onTransitionEnd() {
    }

    protected void onInTransitionEnd() {
    }

    protected void prepareInTransition() {
    }

    @Override
    public void update(float pSecondsElapsed) {
        // Compares alpha before and after super.update and pushes the new value through
        // SpriteUtils.setAlphaRecursive only when it changed, for example when a fade moves it
        // from 1.0 to 0.8.
        float prev = getAlpha();
        super.update(pSecondsElapsed);
        if (getAlpha() != prev) {
            SpriteUtils.setAlphaRecursive(this, getAlpha());
        }
    }

    @Override
    public void onSceneFinished() {
        super.onSceneFinished();
        prepareInTransition();
        AnimationModifier mofidier = createInTransition();
        // When there is no in animation, onInTransitionEnd runs immediately instead.
        if (mofidier != null) {
            mofidier.setAutoUnregisterWhenFinished(true);
            mofidier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    onInTransitionEnd();
                }

                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                }
            });
            reset2();
            attachChild(mofidier);
            return;
        }
        onInTransitionEnd();
    }
}
