/*
 * Hosts an AndEngine game inside a fragment. onCreate builds the engine options and the engine,
 * starts the update thread, sets the activity's orientation and volume stream, and then calls
 * initRenderer so a subclass can bind a render surface. After that, renderer callbacks drive the
 * game. The first onSurfaceCreated starts a chain of steps (create resources, create scene,
 * populate scene), where each step is called from the previous step's callback. When population
 * finishes, the game is marked loaded and resumed on the UI thread. The paused, gameLoaded,
 * resourcesStarted and reloadPending flags, read and set mostly inside synchronized methods,
 * decide whether a later surface event reloads resources, resumes the engine, or defers a reload.
 */
package com.rentania.mpuzzle.android;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;

import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.utils.CrashLogger;

import org.andengine.util.debug.Debug;
import org.andengine.ui.IGameInterface;
import org.andengine.audio.sound.SoundManager;

import org.andengine.engine.Engine;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.system.SystemUtils;

import org.andengine.entity.scene.Scene;

/**
 * Subclasses supply the engine options and the three creation steps, and must override
 * initRenderer to assign surfaceView, because onPause, onResume and both surface callbacks
 * dereference it.
 */
public abstract class BaseGameFragment extends BaseFragment implements IGameInterface, IRendererListener {

    protected RenderSurfaceView surfaceView;

    protected Engine engine;

    /**
     * Set true in onCreate and cleared only by onResumeGame, so isGameRunning is simply its
     * negation.
     */
    private boolean paused;
    /**
     * Set once, by the first onSurfaceCreated that finds the game unloaded, and never reset, so
     * that callback starts game creation at most once per fragment.
     */
    private boolean resourcesStarted;
    private boolean gameLoaded;
    /**
     * Records that a surface was created while game creation was still running; onGameCreated
     * consumes it and reloads resources once.
     */
    private boolean reloadPending;

    FragmentLikeActivity activity = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host context is not a FragmentLikeActivity;
        // applyScreenOrientation and resumeGameOnUiThread depend on this field.
        activity = (FragmentLikeActivity)context;
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public Engine getEngine() {
        return this.engine;
    }

    /**
     * These manager getters delegate to the engine, so they work only between onCreate and the end
     * of onDestroy, which nulls engine.
     */
    public FontManager getFontManager() {
        return this.engine.getFontManager();
    }

    public MusicManager getMusicManager() {
        return this.engine.getMusicManager();
    }

    public ShaderProgramManager getShaderProgramManager() {
        return this.engine.getShaderProgramManager();
    }

    public SoundManager getSoundManager() {
        return this.engine.getSoundManager();
    }

    public TextureManager getTextureManager() {
        return this.engine.getTextureManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.engine.getVertexBufferObjectManager();
    }

    public boolean isGameLoaded() {
        return this.gameLoaded;
    }

    public boolean isGamePaused() {
        return this.paused;
    }

    public boolean isGameRunning() {
        return !this.paused;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starting paused lets the first surface callback or the post-population resume call
        // onResumeGame, and makes onPause skip onPauseGame until then.
        this.paused = true;

        final EngineOptions engineOptions = this.onCreateEngineOptions();

        this.engine = onCreateEngine(engineOptions);
        // The engine must exist before applyScreenOrientation, which reads its options.
        this.engine.startUpdateThread();

        this.applyScreenOrientation();

        // Runs last because the surface subclass passes the now-created engine to setRenderer.
        initRenderer();
    }

    @Override
    public abstract EngineOptions onCreateEngineOptions();

    // Override to create a custom Engine subclass.
    @Override
    public Engine onCreateEngine(final EngineOptions engineOptions) {
        return new Engine(engineOptions);
    }

    @Override
    public abstract void onCreateResources(final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

    @Override
    public abstract void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

    @Override
    public abstract void onPopulateScene(final Scene pScene, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The engine field stays set through onDestroyResources, which still reads the engine
        // options and managers, and is nulled only at the end.
        engine.onDestroy();

        try {
            this.onDestroyResources();
        } catch (Throwable t) {
            // A failed release is logged to both the crash logger and the debug log, and teardown
            // continues, so onGameDestroyed still clears gameLoaded.
            CrashLogger.logException(t);
            Debug.e(getClass().getSimpleName() + ".onDestroyResources failed." + " @(Thread: '" + Thread.currentThread().getName() + "')", t);
        }

        onGameDestroyed();
        engine = null;
    }

    @Override
    public void onDestroyResources() throws Exception {
        // Releases only the audio managers the options requested; EngineHolder's options request
        // both.
        if (this.engine.getEngineOptions().getAudioOptions().needsMusic()) {
            getMusicManager().releaseAll();
        }
        if (this.engine.getEngineOptions().getAudioOptions().needsSound()) {
            getSoundManager().releaseAll();
        }
    }

    @Override
    public synchronized void onGameCreated() {
        // Once set, later surface creations reload resources instead of starting creation again.
        this.gameLoaded = true;

        // Set by onSurfaceCreated when a surface arrived during creation; cleared before the
        // reload so it happens once, and a failure here goes only to the debug log.
        if (reloadPending) {
            reloadPending = false;
            try {
                this.onReloadResources();
            } catch (Throwable t) {
                Debug.e(getClass().getSimpleName() + ".onReloadResources failed." + " @(Thread: '" + Thread.currentThread().getName() + "')", t);
            }
        }
    }

    @Override
    public synchronized void onGameDestroyed() {
        this.gameLoaded = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The surface is always paused, but the engine is stopped only if the game was running.
        this.surfaceView.onPause();

        if (!this.paused) {
            this.onPauseGame();
        }
    }

    @Override
    public synchronized void onPauseGame() {
        this.paused = true;

        // The engine is started again only by onResumeGame.
        this.engine.stop();
    }

    @Override
    public void onReloadResources() {
        this.engine.onReloadResources();
    }

    @Override
    public synchronized void onResume() {
        super.onResume();
        this.surfaceView.onResume();
    }

    @Override
    public synchronized void onResumeGame() {
        // The local copy guards against onDestroy having nulled the field; paused is cleared even
        // then.
        final Engine engine = this.engine;
        if (engine != null) {
            engine.start();
        }

        this.paused = false;
    }

    @Override
    public synchronized void onSurfaceChanged(GLState pGLState, final int pWidth, final int pHeight) {
        // With a preserved EGL context the resume happens here, while without one onSurfaceCreated
        // resumes after reloading, so each setting uses exactly one of the two paths.
        if (this.surfaceView.getPreserveEGLContextOnPause() && this.paused && gameLoaded) {
            this.onResumeGame();
        }
    }

    @Override
    public synchronized void onSurfaceCreated(final GLState pGLState) {
        // Three cases: a loaded game reloads resources (and may resume), a creation in progress
        // defers the reload, and the first call starts creation.
        if (gameLoaded) {
            this.onReloadResources();

            if (!surfaceView.getPreserveEGLContextOnPause() && this.paused && gameLoaded) {
                this.onResumeGame();
            }
        } else {
            if (resourcesStarted) {
                reloadPending = true;
            } else {
                resourcesStarted = true;
                startGameCreation();
            }
        }
    }

    /**
     * Requires a live engine, so call it only between onCreate and onDestroy.
     */
    public void runOnUpdateThread(Runnable r) {
        engine.runOnUpdateThread(r);
    }

    /**
     * pOnlyWhenRunning is passed unchanged to the engine.
     */
    public void runOnUpdateThread(Runnable pRunnable, boolean pOnlyWhenRunning) {
        this.engine.runOnUpdateThread(pRunnable, pOnlyWhenRunning);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    private void applyScreenOrientation() {
        final EngineOptions engineOptions = engine.getEngineOptions();

        // When any audio is enabled, the hardware volume keys control the music stream.
        if (engineOptions.getAudioOptions().needsMusic() || engineOptions.getAudioOptions().needsSound()) {
            this.activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }

        // Sensor orientations fall back to the fixed ones with a warning before Gingerbread; any
        // other enum value leaves the requested orientation unchanged.
        switch (engineOptions.getScreenOrientation()) {
            case LANDSCAPE_SENSOR:
                if (SystemUtils.SDK_VERSION_GINGERBREAD_OR_LATER) {
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    Debug.w(ScreenOrientation.class.getSimpleName() + "." + ScreenOrientation.LANDSCAPE_SENSOR + " is not supported on this device. Falling back to " + ScreenOrientation.class.getSimpleName() + "." + ScreenOrientation.LANDSCAPE_FIXED);
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case LANDSCAPE_FIXED:
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case PORTRAIT_SENSOR:
                if (SystemUtils.SDK_VERSION_GINGERBREAD_OR_LATER) {
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    Debug.w(ScreenOrientation.class.getSimpleName() + "." + ScreenOrientation.PORTRAIT_SENSOR + " is not supported on this device. Falling back to " + ScreenOrientation.class.getSimpleName() + "." + ScreenOrientation.PORTRAIT_FIXED);
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case PORTRAIT_FIXED:
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case FULL_SENSOR:
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
        }
    }

    /**
     * Callbacks are built innermost-first and invoked outward: onCreateResources finishing calls
     * onCreateScene, scene creation finishing installs the scene and calls onPopulateScene, and
     * population finishing marks the game created and posts a resume. A step that throws before
     * calling its callback is logged, and the chain stops there, leaving the game unloaded and
     * paused.
     */
    protected synchronized void startGameCreation() {

        final IGameInterface.OnPopulateSceneCallback onPopulateSceneCallback = new IGameInterface.OnPopulateSceneCallback() {
            @Override
            public void onPopulateSceneFinished() {
                try {
                    BaseGameFragment.this.onGameCreated();
                } catch (Throwable t) {
                    CrashLogger.logException(t);
                    Debug.e(BaseGameFragment.this.getClass().getSimpleName() + ".onGameCreated failed." + " @(Thread: '" + Thread.currentThread().getName() + "')", t);
                }

                // Posted even when onGameCreated throws; the UI-thread check then decides whether
                // to resume.
                resumeGameOnUiThread();
            }
        };

        final IGameInterface.OnCreateSceneCallback onCreateSceneCallback = new IGameInterface.OnCreateSceneCallback() {
            @Override
            public void onCreateSceneFinished(final Scene pScene) {
                // The scene is installed on the engine before population begins.
                BaseGameFragment.this.engine.setScene(pScene);

                try {
                    BaseGameFragment.this.onPopulateScene(pScene, onPopulateSceneCallback);
                } catch (Throwable t) {
                    CrashLogger.logException(t);
                    Debug.e(BaseGameFragment.this.getClass().getSimpleName() + ".onPopulateScene failed." + " @(Thread: '" + Thread.currentThread().getName() + "')", t);
                }
            }
        };

        final IGameInterface.OnCreateResourcesCallback onCreateResourcesCallback = new IGameInterface.OnCreateResourcesCallback() {
            @Override
            public void onCreateResourcesFinished() {
                try {
                    BaseGameFragment.this.onCreateScene(onCreateSceneCallback);
                } catch (Throwable t) {
                    CrashLogger.logException(t);
                    Debug.e(BaseGameFragment.this.getClass().getSimpleName() + ".onCreateScene failed." + " @(Thread: '" + Thread.currentThread().getName() + "')", t);
                }
            }
        };

        try {
            this.onCreateResources(onCreateResourcesCallback);
        } catch (Throwable t) {
            CrashLogger.logException(t);
            Debug.e(getClass().getSimpleName() + ".onCreateGame failed." + " @(Thread: '" + Thread.currentThread().getName() + "')", t);
        }
    }

    /**
     * Default is a no-op that leaves surfaceView null.
     */
    protected void initRenderer() {}

    /**
     * The flags are rechecked on the UI thread, so a destroy in between (which clears gameLoaded)
     * skips the resume, and a game that is already running is not started again.
     */
    private void resumeGameOnUiThread() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BaseGameFragment.this.paused && BaseGameFragment.this.gameLoaded) {
                    BaseGameFragment.this.onResumeGame();
                }
            }
        });
    }
}
