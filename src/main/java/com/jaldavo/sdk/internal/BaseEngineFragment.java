/*
 * Hosts an AndEngine Engine inside a fragment and drives it from the fragment and render-surface
 * lifecycles. onAttach keeps the hosting activity, and onCreate builds the engine from the
 * subclass's options and applies the audio and orientation settings. The first onSurfaceCreated
 * starts a chain of subclass callbacks that creates resources, then the scene, then populates it.
 * Four boolean flags, changed under the fragment's monitor by the synchronized methods, record
 * whether the engine is active and whether resources were created, loaded or need a reload.
 * onDestroy releases the audio managers and drops the engine.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.system.SystemUtils;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.audio.music.MusicManager;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.entity.scene.Scene;

public abstract class BaseEngineFragment extends BaseFragment2 implements GameCallbacks, SurfaceCallbacks {
    /**
     * Starts true in onCreate and is cleared by pauseEngine; the conditional pauses in the surface
     * callbacks and the UI-thread runnable act only while it is true.
     */
    private boolean engineActive;
    /**
     * Set when the populate-scene callback finishes and cleared in onDestroy; while it is true, a
     * new surface reloads resources instead of creating them again.
     */
    private boolean resourcesLoaded;
    /**
     * Set on the first surface creation and never cleared, so createGameResources runs at most
     * once per fragment instance.
     */
    private boolean resourcesCreated;
    /**
     * Set when a surface is created after resource creation started but before it finished;
     * markResourcesLoaded then performs the deferred reload.
     */
    private boolean reloadPending;

    /**
     * Must be assigned by the subclass before onResume, onPause or any surface callback, because
     * those dereference it with no null check.
     */
    protected RenderSurfaceView surfaceView;
    /**
     * Created in onCreate and set to null at the end of onDestroy.
     */
    protected Engine engine;
    /**
     * Set in onAttach; the orientation, volume and UI-thread code reads it, so those paths must
     * run after attach.
     */
    Activity activity2 = null;

    /**
     * Runs from onCreate once the engine exists. When the options ask for music or sound, the
     * hardware volume keys are pointed at STREAM_MUSIC. Each listed orientation maps to its
     * ActivityInfo constant. For the two sensor variants, when SystemUtils.c is false a warning is
     * logged and the fixed orientation is requested instead; PORTRAIT_SENSOR then becomes
     * SCREEN_ORIENTATION_PORTRAIT. A value not listed in the switch leaves the requested
     * orientation unchanged.
     */
    private void applyScreenOrientation() {
        EngineOptions engineOptions = this.engine.n();
        if (engineOptions.getAudioSettings().needsMusic() || engineOptions.getAudioSettings().needsSound()) {
            this.activity2.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
        switch (engineOptions.getScreenOrientation()) {
            case LANDSCAPE_FIXED:
                this.activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case PORTRAIT_FIXED:
                this.activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case LANDSCAPE_SENSOR:
                if (SystemUtils.c) {
                    this.activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    Logger14.logWarning(ScreenOrientation.class.getSimpleName() + "." + ScreenOrientation.LANDSCAPE_SENSOR + " is not supported on this device. Falling back to " + ScreenOrientation.class.getSimpleName() + "." + ScreenOrientation.LANDSCAPE_FIXED);
                    this.activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case PORTRAIT_SENSOR:
                if (SystemUtils.c) {
                    this.activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    Logger14.logWarning(ScreenOrientation.class.getSimpleName() + "." + ScreenOrientation.PORTRAIT_SENSOR + " is not supported on this device. Falling back to " + ScreenOrientation.class.getSimpleName() + "." + ScreenOrientation.PORTRAIT_FIXED);
                    this.activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case FULL_SENSOR:
                this.activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
        }
    }

    /**
     * The flags are checked when the posted runnable runs, not when it is posted, so a pause that
     * runs after onDestroy is skipped because resourcesLoaded has been cleared.
     */
    private void pauseEngineOnUiThread() {
        this.activity2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BaseEngineFragment.this.engineActive && BaseEngineFragment.this.resourcesLoaded) {
                    BaseEngineFragment.this.pauseEngine();
                }
            }
        });
    }

    public MusicManager getMusicManager() {
        return this.engine.p();
    }

    public ShaderProgramManager getTextureManager() {
        return this.engine.s();
    }

    /**
     * Returns the SoundManager that releaseResources frees when sound is enabled.
     */
    public SoundManager getFontManager() {
        return this.engine.t();
    }

    /**
     * Overridable factory called by onCreate; a subclass can return an Engine subclass built from
     * the same options.
     */
    public Engine createEngine(EngineOptions pEngineOptions) {
        return new Engine(pEngineOptions);
    }

    /**
     * Builds the three callbacks innermost first, since each one captures the next, and then
     * starts the chain with onCreateResources. Its callback calls onCreateScene; that callback
     * attaches the scene and calls onPopulateScene; that callback marks resources loaded and
     * queues a conditional pause. Each stage catches any Throwable, then records and logs it
     * without rethrowing, so a later stage runs only if the subclass invoked its callback before
     * failing.
     */
    protected synchronized void createGameResources() {
        final GameCallbacks.OnPopulateSceneCallback onPopulateSceneCallback = new GameCallbacks.OnPopulateSceneCallback() {
            @Override
            public void onFinished() {
                try {
                    BaseEngineFragment.this.markResourcesLoaded();
                } catch (final Throwable t) {
                    CrashReporter.recordError(t);
                    Logger14.logErrorWithThrowable(BaseEngineFragment.this.getClass()
                            .getSimpleName() + ".onGameCreated failed. @(Thread: '" + Thread.currentThread().getName() + "')", t);
                }
                // Queued after the loaded flag is set, so the check on the UI thread can see
                // resourcesLoaded as true.
                pauseEngineIfReady(BaseEngineFragment.this);
            }
        };
        final GameCallbacks.OnCreateSceneCallback onCreateSceneCallback = new GameCallbacks.OnCreateSceneCallback() {
            @Override
            public void onPopulate(final Scene pScene) {
                // The scene goes to the engine before onPopulateScene runs, so it is attached even
                // if population throws.
                BaseEngineFragment.this.engine.P(pScene);
                try {
                    BaseEngineFragment.this.onPopulateScene(pScene, onPopulateSceneCallback);
                } catch (final Throwable t) {
                    CrashReporter.recordError(t);
                    Logger14.logErrorWithThrowable(BaseEngineFragment.this.getClass()
                            .getSimpleName() + ".onPopulateScene failed. @(Thread: '" + Thread.currentThread().getName() + "')", t);
                }
            }
        };
        final GameCallbacks.OnCreateResourcesCallback onCreateGameCallback = new GameCallbacks.OnCreateResourcesCallback() {
            @Override
            public void onCreate() {
                try {
                    BaseEngineFragment.this.onCreateScene(onCreateSceneCallback);
                } catch (final Throwable t) {
                    CrashReporter.recordError(t);
                    Logger14.logErrorWithThrowable(BaseEngineFragment.this.getClass()
                            .getSimpleName() + ".onCreateScene failed. @(Thread: '" + Thread.currentThread().getName() + "')", t);
                }
            }
        };
        try {
            this.onCreateResources(onCreateGameCallback);
        } catch (final Throwable t) {
            CrashReporter.recordError(t);
            Logger14.logErrorWithThrowable(this.getClass()
                    .getSimpleName() + ".onCreateGame failed. @(Thread: '" + Thread.currentThread().getName() + "')", t);
        }
    }

    /**
     * Frees the music and sound managers only for the audio kinds that the options enabled;
     * onDestroy catches anything this throws.
     */
    public void releaseResources() throws Exception {
        if (this.engine.n().getAudioSettings().needsMusic()) {
            this.getMusicManager().releaseAll();
        }
        if (this.engine.n().getAudioSettings().needsSound()) {
            this.getFontManager().releaseAll();
        }
    }

    /**
     * The loaded flag is set before the deferred reload, so a reload requested during loading
     * happens once, right after loading. Reload failures are only logged.
     */
    public synchronized void markResourcesLoaded() {
        this.resourcesLoaded = true;
        if (this.reloadPending) {
            this.reloadPending = false;
            try {
                this.reloadResources();
            } catch (final Throwable t) {
                Logger14.logErrorWithThrowable(this.getClass()
                        .getSimpleName() + ".onReloadResources failed. @(Thread: '" + Thread.currentThread().getName() + "')", t);
            }
        }
    }

    public synchronized void markResourcesReleased() {
        this.resourcesLoaded = false;
    }

    /**
     * Called from onPause when engineActive is false.
     */
    public synchronized void resumeEngine() {
        this.engineActive = true;
        this.engine.U();
    }

    public void reloadResources() {
        this.engine.C();
    }

    /**
     * The null check lets this run after onDestroy has cleared engine; the flag is cleared in both
     * cases.
     */
    public synchronized void pauseEngine() {
        if (this.engine != null) {
            this.engine.S();
        }
        this.engineActive = false;
    }

    /**
     * Empty hook that runs at the end of onCreate, after orientation is applied.
     */
    protected void onEngineCreated() {
    }

    /**
     * Forwards to the engine unchanged, so it throws NullPointerException once onDestroy has
     * cleared engine; the same holds for postRunnableAtFront.
     */
    public void postRunnable(final Runnable pRunnable) {
        this.engine.N(pRunnable);
    }

    public void postRunnableAtFront(final Runnable pRunnable, final boolean pFront) {
        this.engine.O(pRunnable, pFront);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.activity2 = (Activity) context;
    }

    /**
     * The engine must exist before applyScreenOrientation reads its options, and onEngineCreated
     * runs last so that subclasses see a fully set-up engine.
     */
    @Override
    public void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        this.engineActive = true;
        this.engine = this.createEngine(this.onCreateEngineOptions());
        this.engine.T();
        this.applyScreenOrientation();
        this.onEngineCreated();
    }

    /**
     * Calls the engine's z() first, then releases audio and clears the loaded flag. Clearing
     * engine afterwards makes the engine-forwarding methods, other than pauseEngine, throw
     * NullPointerException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.engine.z();
        try {
            this.releaseResources();
        } catch (final Throwable t) {
            CrashReporter.recordError(t);
            Logger14.logErrorWithThrowable(this.getClass()
                    .getSimpleName() + ".onDestroyResources failed. @(Thread: '" + Thread.currentThread().getName() + "')", t);
        }
        this.markResourcesReleased();
        this.engine = null;
    }

    /**
     * After pausing the surface view, calls resumeEngine when engineActive is false, so the flag
     * is true on return.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.surfaceView.onPause();
        if (!this.engineActive) {
            this.resumeEngine();
        }
    }

    @Override
    public synchronized void onResume() {
        super.onResume();
        this.surfaceView.onResume();
    }

    /**
     * With a preserved EGL context, a size change pauses an active, loaded engine here; without
     * one, that pause happens in onSurfaceCreated instead.
     */
    @Override
    public synchronized void onSurfaceChanged(final org.andengine.opengl.util.GLState pGLState, final int pWidth, final int pHeight) {
        if (this.surfaceView.getPreserveEGLContextOnPause() && this.engineActive && this.resourcesLoaded) {
            this.pauseEngine();
        }
    }

    /**
     * Handles three cases: loaded resources are reloaded into the new surface; resources started
     * but not finished only set reloadPending; otherwise creation starts. On the first call both
     * flags are false, so resourcesCreated becomes true and createGameResources runs. A second
     * surface that arrives before onFinished sets reloadPending.
     */
    @Override
    public synchronized void onSurfaceCreated(final org.andengine.opengl.util.GLState pGLState) {
        if (this.resourcesLoaded) {
            this.reloadResources();
            if (!this.surfaceView.getPreserveEGLContextOnPause() && this.engineActive && this.resourcesLoaded) {
                this.pauseEngine();
            }
        } else if (this.resourcesCreated) {
            this.reloadPending = true;
        } else {
            this.resourcesCreated = true;
            this.createGameResources();
        }
    }

    /**
     * These static helpers give outside code access to the private pause path and to the flags.
     */
    static void pauseEngineIfReady(final BaseEngineFragment baseEngineFragment) {
        baseEngineFragment.pauseEngineOnUiThread();
    }

    static boolean isResourcesLoaded(final BaseEngineFragment baseEngineFragment) {
        return baseEngineFragment.resourcesLoaded;
    }

    static boolean isEngineActive(final BaseEngineFragment baseEngineFragment) {
        return baseEngineFragment.engineActive;
    }
}
