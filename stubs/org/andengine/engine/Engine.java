// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Holds the options, camera, managers, scene and update handlers. Nothing is drawn. A tick
 * (onUpdate) runs the queued update-thread runnables, then the update handlers, then the scene.
 * While started, the engine ticks itself on the main looper once per frame interval, so under
 * Robolectric it advances with the looper clock; tests may also call onUpdate directly.
 */
public class Engine implements View.OnTouchListener {
    private static final long DEFAULT_FRAME_NANOS = 1000000000L / 60;

    private final EngineOptions mEngineOptions;
    private final Camera mCamera;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final ShaderProgramManager mShaderProgramManager = new ShaderProgramManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
    private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    protected Scene mScene;
    private boolean mRunning;
    private boolean mDestroyed;
    private long mLastTickNanos;
    private float mSecondsElapsedTotal;
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    public Engine(EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
        mCamera = pEngineOptions.getCamera();
    }

    public EngineOptions getEngineOptions() {
        return mEngineOptions;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public ShaderProgramManager getShaderProgramManager() {
        return mShaderProgramManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(Scene pScene) {
        mScene = pScene;
    }

    public float getSecondsElapsedTotal() {
        return mSecondsElapsedTotal;
    }

    public int getSurfaceWidth() {
        return mSurfaceWidth;
    }

    public int getSurfaceHeight() {
        return mSurfaceHeight;
    }

    public void setSurfaceSize(int pSurfaceWidth, int pSurfaceHeight) {
        mSurfaceWidth = pSurfaceWidth;
        mSurfaceHeight = pSurfaceHeight;
        if (mCamera != null) {
            mCamera.setSurfaceSize(0, 0, pSurfaceWidth, pSurfaceHeight);
        }
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.remove(pUpdateHandler);
    }

    public void clearUpdateHandlers() {
        mUpdateHandlers.clear();
    }

    /** Runs the runnable at the start of the next tick. */
    public void runOnUpdateThread(Runnable pRunnable) {
        synchronized (mUpdateThreadRunnables) {
            mUpdateThreadRunnables.add(pRunnable);
        }
    }

    /** With pOnlyWhenEngineRunning, a runnable posted while the engine is stopped is dropped. */
    public void runOnUpdateThread(Runnable pRunnable, boolean pOnlyWhenEngineRunning) {
        if (!pOnlyWhenEngineRunning || mRunning) {
            runOnUpdateThread(pRunnable);
        }
    }

    /** There is no separate update thread: ticks run on the main looper while the engine is started. */
    public void startUpdateThread() {
    }

    public synchronized boolean isRunning() {
        return mRunning;
    }

    public synchronized void start() {
        if (!mRunning && !mDestroyed) {
            mRunning = true;
            mLastTickNanos = SystemClock.uptimeMillis() * 1000000L;
            scheduleTick();
        }
    }

    public synchronized void stop() {
        mRunning = false;
        mMainHandler.removeCallbacks(mTick);
    }

    public void onDestroy() {
        stop();
        mDestroyed = true;
    }

    /** Textures, fonts and shaders keep no GL state here, so there is nothing to reload. */
    public void onReloadResources() {
    }

    /** Nanoseconds between self-scheduled ticks. */
    protected long getFrameIntervalNanos() {
        return DEFAULT_FRAME_NANOS;
    }

    private void scheduleTick() {
        mMainHandler.postDelayed(mTick, Math.max(1L, getFrameIntervalNanos() / 1000000L));
    }

    private void tick() {
        if (!mRunning) {
            return;
        }
        long now = SystemClock.uptimeMillis() * 1000000L;
        long elapsed = now - mLastTickNanos;
        mLastTickNanos = now;
        try {
            onUpdate(elapsed);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (mRunning) {
            scheduleTick();
        }
    }

    /** One engine tick of the given nanoseconds; an engine that waits out a frame overrides it and may be interrupted. */
    public void onUpdate(long pNanosecondsElapsed) throws InterruptedException {
        float secondsElapsed = pNanosecondsElapsed / 1000000000f;
        mSecondsElapsedTotal += secondsElapsed;
        List<Runnable> runnables;
        synchronized (mUpdateThreadRunnables) {
            runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
            mUpdateThreadRunnables.clear();
        }
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        mUpdateHandlers.onUpdate(secondsElapsed);
        if (mCamera != null) {
            mCamera.onUpdate(secondsElapsed);
        }
        if (mScene != null) {
            mScene.onUpdate(secondsElapsed);
        }
    }

    /** Turns the view's MotionEvent into scene touch events, handed to the scene on the next tick. */
    @Override
    public boolean onTouch(View pView, MotionEvent pMotionEvent) {
        if (!mRunning) {
            return false;
        }
        int action = pMotionEvent.getActionMasked();
        List<TouchEvent> events = new ArrayList<TouchEvent>();
        if (action == MotionEvent.ACTION_MOVE) {
            for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
                events.add(TouchEvent.obtain(pMotionEvent.getX(i), pMotionEvent.getY(i), TouchEvent.ACTION_MOVE, pMotionEvent.getPointerId(i), MotionEvent.obtain(pMotionEvent)));
            }
        } else {
            int index = pMotionEvent.getActionIndex();
            int touchAction = action == MotionEvent.ACTION_POINTER_DOWN ? TouchEvent.ACTION_DOWN
                    : action == MotionEvent.ACTION_POINTER_UP ? TouchEvent.ACTION_UP : action;
            events.add(TouchEvent.obtain(pMotionEvent.getX(index), pMotionEvent.getY(index), touchAction, pMotionEvent.getPointerId(index), MotionEvent.obtain(pMotionEvent)));
        }
        int width = pView.getWidth() > 0 ? pView.getWidth() : mSurfaceWidth;
        int height = pView.getHeight() > 0 ? pView.getHeight() : mSurfaceHeight;
        for (final TouchEvent event : events) {
            if (mCamera != null && width > 0 && height > 0) {
                mCamera.convertSurfaceToSceneTouchEvent(event, width, height);
            }
            runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    onTouchScene(event);
                }
            });
        }
        return true;
    }

    /** Hands a scene touch event to the current scene; true when something took it. */
    protected boolean onTouchScene(TouchEvent pSceneTouchEvent) {
        return mScene != null && mScene.onSceneTouchEvent(pSceneTouchEvent);
    }
}
