package app.sprite.animated;

import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;

import org.andengine.opengl.shader.ShaderProgram;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;

import org.andengine.opengl.texture.region.TiledTextureRegion;

import org.andengine.opengl.vbo.DrawType;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

import org.andengine.entity.sprite.AnimationData;
import org.andengine.entity.sprite.IAnimationData;
import org.andengine.entity.sprite.TiledSprite;

/**
 * Sprite that steps through the tiles of a tiled texture as time passes. Elapsed time is counted
 * in nanoseconds within the current loop, and update turns it into a position in the frame
 * sequence and sets the matching tile.
 */
public class AnimatedSprite extends TiledSprite {

    /**
     * Spritesheet animation state
     */
    private final IAnimationData animationState = new AnimationData();

    /**
     * Callback, called on animation events
     */
    private AnimationListener listener;

    /**
     * flag, for animation start
     */
    private boolean started;

    /**
     * True while animation is running
     */
    private boolean running;

    /*
     * Number of rest loops
     */
    private int restLoops;

    /**
     * Last frame index
     */
    private int lastFramePosition;

    /**
     * Elapsed time of the current loop in nanoseconds
     */
    private long analogNano;

    //--------------------------
    // CONSTRUCTORS
    //--------------------------

    public AnimatedSprite(final float x, final float y,
                          final TiledTextureRegion tiledTextureRegion, final VertexBufferObjectManager vertexBufferManager, ShaderProgram drawOptions) {
        // This constructor and the others without a usage type pass DYNAMIC to the base sprite.
        super(x, y, tiledTextureRegion, vertexBufferManager, DrawType.DYNAMIC, drawOptions);
    }

    public AnimatedSprite(final float x, final float y,
                          final float width, final float height,
                          final TiledTextureRegion tiledTextureRegion, final VertexBufferObjectManager vertexBufferManager, ShaderProgram drawOptions) {
        super(x, y, width, height, tiledTextureRegion, vertexBufferManager, DrawType.DYNAMIC, drawOptions);
    }

    public AnimatedSprite(final float x, final float y,
                          final TiledTextureRegion textureRegion, final VertexBufferObjectManager vertexBufferManager, final DrawType usageType) {
        super(x, y, textureRegion, vertexBufferManager, usageType);
    }

    public AnimatedSprite(final float x, final float y,
                          final float width, final float height,
                          final TiledTextureRegion textureRegion, final VertexBufferObjectManager vertexBufferManager, final DrawType usageType) {
        super(x, y, width, height, textureRegion, vertexBufferManager, usageType);
    }

    public AnimatedSprite(final float x, final float y,
                          final TiledTextureRegion tiledTextureRegion, final ITiledSpriteVertexBufferObject tileSetSource) {
        super(x, y, tiledTextureRegion, tileSetSource);
    }

    public AnimatedSprite(final float x, final float y,
                          final float width, final float height,
                          final TiledTextureRegion tiledTextureRegion, final ITiledSpriteVertexBufferObject tileSetSource) {
        // Here the default draw options instance is passed explicitly.
        super(x, y, width, height, tiledTextureRegion, tileSetSource, PositionColorTextureCoordinatesShaderProgram.getInstance());
    }

    public AnimatedSprite(final float x, final float y,
                          final TiledTextureRegion textureRegion, final VertexBufferObjectManager vertexBufferManager) {
        super(x, y, textureRegion, vertexBufferManager, DrawType.DYNAMIC);
    }

    public AnimatedSprite(final float x, final float y, final TiledTextureRegion tiledTextureRegion,
                          final ITiledSpriteVertexBufferObject tileSetSource, final ShaderProgram drawOptions) {
        super(x, y, tiledTextureRegion, tileSetSource, drawOptions);
    }

    public AnimatedSprite(final float x, final float y,
                          final float width, final float height,
                          final TiledTextureRegion textureRegion, final VertexBufferObjectManager vertexBufferManager) {
        super(x, y, width, height, textureRegion, vertexBufferManager, DrawType.DYNAMIC);
    }

    public AnimatedSprite(final float x, final float y,
                          final TiledTextureRegion textureRegion, final VertexBufferObjectManager vertexBufferManager,
                          final DrawType usageType, final ShaderProgram drawOptions) {
        super(x, y, textureRegion, vertexBufferManager, usageType, drawOptions);
    }

    public AnimatedSprite(final float x, final float y,
                          final float width, final float height,
                          final TiledTextureRegion tileTextureRegion, final ITiledSpriteVertexBufferObject tileSetSource, ShaderProgram drawOptions) {
        super(x, y, width, height, tileTextureRegion, tileSetSource, drawOptions);
    }

    public AnimatedSprite(final float x, final float y,
                          final float width, final float height,
                          final TiledTextureRegion textureRegion, final VertexBufferObjectManager vertexBufferManager,
                          final DrawType usageType, final ShaderProgram drawOptions) {
        super(x, y, width, height, textureRegion, vertexBufferManager, usageType, drawOptions);
    }

    //---------------------------------------------------------
    // PROTECTED METHODS
    //---------------------------------------------------------

    /**
     * Set animations parameters
     *
     * @param listener Animation listener
     */
    private void startAnimation(AnimationListener listener) {
        // Clearing started and the elapsed time makes the next update run the start step. That
        // step shows the first frame, resets the last position and notifies the listener. The
        // listener is always replaced, even by null.
        started = false;
        this.listener = listener;
        // The remaining loops come from the state just set, so every animate overload must set the
        // state before calling this.
        restLoops = animationState.getLoopCount();
        analogNano = 0;
        running = true;
    }

    /**
     * Move texture region, on animation frame behind
     *
     * @param spentTime Spent animation time
     */
    @Override
    protected void onManagedUpdate(final float spentTime) {
        // The base update runs first, even while no animation is running.
        super.onManagedUpdate(spentTime);
        if (running) {
            // Loop count, frames and duration are read again on every update, from whatever state
            // the last animate call set.
            int loopCount = animationState.getLoopCount();
            int[] frames = animationState.getFrames();
            long duration = animationState.getAnimationDuration();

            // This runs once after each startAnimation. The start callback comes first, then a
            // frame change from position -1 to 0, so listeners see both even when the first tile
            // equals the tile already shown.
            if (!started && analogNano == 0) {
                started = true;
                // Without a frame list the sequence is a run of tiles starting at the first frame
                // index. With a list, positions index into it.
                if (frames == null) {
                    setCurrentTileIndex(animationState.getFirstFrameIndex());
                } else {
                    setCurrentTileIndex(frames[0]);
                }
                lastFramePosition = 0;
                if (listener != null) {
                    listener.onAnimationStarted(this, loopCount);
                    listener.onAnimationFrameChanged(this, -1, 0);
                }
            }

            // Seconds become nanoseconds, so 0.016 s adds about 16,000,000.
            analogNano += (long) (spentTime * 1E9f);

            // A loop count of -1 never ends. restLoops keeps its starting value here, so the
            // remaining-loops argument does not count down.
            if (loopCount == -1) {
                // loop forever
                while (analogNano > duration) {
                    // correction for little loop
                    analogNano -= duration;
                    if (listener != null) {
                        listener.onAnimationLoopFinished(this, restLoops, loopCount);
                    }
                }
            } else {
                while (analogNano > duration) {
                    // correction for little loop
                    analogNano -= duration;
                    // restLoops starts at the loop count and drops once per finished pass, and the
                    // animation ends when it goes below zero. So a loop count of N plays N + 1
                    // passes. With 2, the listener hears loops finished with 1 and then 0 left,
                    // and the animation ends after the third pass.
                    --restLoops;
                    if (restLoops < 0) {
                        // finish animation
                        break;
                    }
                    if (listener != null) {
                        listener.onAnimationLoopFinished(this, restLoops, loopCount);
                    }
                }
            }

            // Finishing returns before the tile step, so the tile set by the previous update stays
            // on screen.
            if (loopCount != -1 && restLoops < 0) {
                running = false;
                // onAnimationFinished is sent only here, when the count runs out. Stop calls do
                // not send it.
                if (listener != null) {
                    listener.onAnimationFinished(this);
                }
                return;
            }
            // ---------------
            // Change tile
            // ---------------
            int currentTileIndex = animationState.calculateCurrentFrameIndex(analogNano);
            // The tile and the listener are updated only when the position changes. The listener
            // gets the old and new positions, not tile indexes.
            if (lastFramePosition != currentTileIndex) {
                if (frames == null) {
                    setCurrentTileIndex(animationState.getFirstFrameIndex() + currentTileIndex);
                } else {
                    setCurrentTileIndex(frames[currentTileIndex]);
                }
                if (listener != null) {
                    listener.onAnimationFrameChanged(this,  lastFramePosition, currentTileIndex);
                }
            }
            lastFramePosition = currentTileIndex;
        }
    }

    //---------------------------------------------------------
    // PUBLIC METHODS
    //---------------------------------------------------------

    public void stopAnimation() {
        // Stops updates without sending a finish callback, and the current tile stays. A later
        // animate call starts over from the first frame.
        running = false;
    }

    public boolean isAnimationRunning() {
        // True from any animate call until the loop count runs out or a stop call is made. An
        // endless animation ends only by stopping it.
        return running;
    }

    /**
     * Start animations, animation listener - null
     * Listener - null
     *
     * @param frameDuration all frame duration, frames count based on tile count
     */
    public void animate(final long frameDuration) {
        // Every animate overload loads new state and restarts from the first frame on the next
        // update, even when an animation is already running.
        animate(frameDuration, (AnimationListener) null);
    }

    /**
     * @param frameDuration all frame duration
     * @param listener      listener for animations event
     */
    public void animate(final long frameDuration, final AnimationListener listener) {
        // The number of frames is this sprite's tile count.
        animationState.set(frameDuration, getTileCount());
        startAnimation(listener);
    }

    /**
     * @param frameDuration all frame duration
     * @param loop          loop animation or not
     */
    public void animate(final long frameDuration, final boolean loop) {
        animate(frameDuration, loop, null);
    }

    /**
     * @param frameDuration all frame duration
     * @param loop          loop animation or not
     * @param listener      listener for animations event
     */
    public void animate(final long frameDuration, final boolean loop, final AnimationListener listener) {
        animationState.set(frameDuration, getTileCount(), loop);
        startAnimation(listener);
    }

    /**
     * @param frameDuration each frames duration
     * @param loopCount     you can define loop count
     */
    public void animate(final long frameDuration, final int loopCount) {
        animate(frameDuration, loopCount, null);
    }

    /**
     * @param frameDuration each frames duration
     * @param loopCount     you can define loop count
     * @param listener      listener for animations event
     */
    public void animate(final long frameDuration, final int loopCount, final AnimationListener listener) {
        animationState.set(frameDuration, getTileCount(), loopCount);
        startAnimation(listener);
    }

    /**
     * @param nativeFrameDuration     each frame duration
     * Listener null
     */
    public void animate(final long[] nativeFrameDuration) {
        animate(nativeFrameDuration, (AnimationListener) null);
    }

    /**
     * @param nativeFrameDuration each frames duration
     * @param listener      listener for animations event
     */
    public void animate(final long[] nativeFrameDuration, final AnimationListener listener) {
        animationState.set(nativeFrameDuration);
        startAnimation(listener);
    }

    /**
     * @param nativeFrameDuration each frames duration
     * @param loop          loop animation or not
     */
    public void animate(final long[] nativeFrameDuration, final boolean loop) {
        animate(nativeFrameDuration, loop, null);
    }

    /**
     * @param nativeFrameDuration each frames duration
     * @param loop          loop animation or not
     * @param listener      listener for animations event
     */
    public void animate(final long[] nativeFrameDuration, final boolean loop, final AnimationListener listener) {
        animationState.set(nativeFrameDuration, loop);
        startAnimation(listener);
    }

    /**
     * @param nativeFrameDuration each frames duration
     * @param loopCount     you can define loop count
     */
    public void animate(final long[] nativeFrameDuration, final int loopCount) {
        animate(nativeFrameDuration, loopCount, null);
    }

    /**
     * @param nativeFrameDuration each frame duration
     * @param loopCount     you can define loop count
     * @param listener      listener for animations event
     */
    public void animate(final long[] nativeFrameDuration, final int loopCount, final AnimationListener listener) {
        animationState.set(nativeFrameDuration, loopCount);
        startAnimation(listener);
    }

    /**
     * @param nativeFrameDuration each frame duration
     * @param firstTileIndex first frame index
     * @param lastTileIndex last frame index
     * @param loop  loop animation or not
     */
    public void animate(final long[] nativeFrameDuration, final int firstTileIndex, final int lastTileIndex, final boolean loop) {
        animate(nativeFrameDuration, firstTileIndex, lastTileIndex, loop, null);
    }

    /**
     * @param nativeFrameDuration each frame duration
     * @param firstTileIndex first frame index
     * @param lastTileIndex last frame index
     * @param loop  loop animation or not
     * @param listener  listener for animations event
     */
    public void animate(final long[] nativeFrameDuration, final int firstTileIndex, final int lastTileIndex, final boolean loop, final AnimationListener listener) {
        animationState.set(nativeFrameDuration, firstTileIndex, lastTileIndex, loop);
        startAnimation(listener);
    }

    /**
     * @param nativeFrameDuration each frame duration
     * @param firstTileIndex first frame index
     * @param lastTileIndex last frame index
     * @param loopCount     you can define loop count
     */
    public void animate(final long[] nativeFrameDuration, final int firstTileIndex, final int lastTileIndex, final int loopCount) {
        animate(nativeFrameDuration, firstTileIndex, lastTileIndex, loopCount, null);
    }

    /**
     * @param nativeFrameDuration each frame duration
     * @param firstTileIndex first frame index
     * @param lastTileIndex last frame index
     * @param loopCount     you can define loop count
     * @param listener  listener for animations event
     */
    public void animate(final long[] nativeFrameDuration, final int firstTileIndex, final int lastTileIndex, final int loopCount, final AnimationListener listener) {
        animationState.set(nativeFrameDuration, firstTileIndex, lastTileIndex, loopCount);
        startAnimation(listener);
    }

    /**
     * @param nativeFrameDuration each frames duration
     * @param frames array, you can define quick order of sprites frames, for example 1, 2, 3, 4, 1, 2, 3, 4
     */
    public void animate(final long[] nativeFrameDuration, final int[] frames) {
        animate(nativeFrameDuration, frames, (AnimationListener) null);
    }

    /**
     * @param nativeFrameDuration each frame duration
     * @param frames    array, you can define quick order of sprites frames,
     *                  for example 1, 2, 3, 4, 1, 2, 3, 4
     * @param listener  listener for animations event
     */
    public void animate(final long[] nativeFrameDuration, final int[] frames, final AnimationListener listener) {
        // The update step uses each entry of frames as a tile index by sequence position, so a
        // tile may appear more than once.
        animationState.set(nativeFrameDuration, frames);
        startAnimation(listener);
    }

    /**
     * @param nativeFrameDuration each frames duration
     * @param frames array, you can define quick order of sprites frames, for example 1, 2, 3, 4, 1, 2, 3, 4
     * @param loop  loop animation or not
     */
    public void animate(final long[] nativeFrameDuration, final int[] frames, final boolean loop) {
        animate(nativeFrameDuration, frames, loop, null);
    }

    /**
     * @param nativeFrameDuration each frame duration
     * @param frames  array, you can define quick order of sprites frames,
     *                for example 1, 2, 3, 4, 1, 2, 3, 4
     * @param loop    loop animation or not
     * @param listener listener for animations event
     */
    public void animate(final long[] nativeFrameDuration, final int[] frames, final boolean loop, final AnimationListener listener) {
        animationState.set(nativeFrameDuration, frames, loop);
        startAnimation(listener);
    }

    /**
     * @param nativeFrameDuration each frames duration
     * @param frames array of tile indexes to play in the given order, for example 1, 2, 3, 4, 1, 2, 3, 4
     * @param loopCount     you can define loop count of animation
     */
    public void animate(final long[] nativeFrameDuration, final int[] frames, final int loopCount) {
        animate(nativeFrameDuration, frames, loopCount, null);
    }

    /**
     * @param nativeFrameDuration each frame duration
     * @param frames    array of tile indexes to play in the given order, for example 1, 2, 3, 4, 1, 2, 3, 4
     * @param loopCount you can define loop count of animation
     * @param listener  listener for animations event
     */
    public void animate(final long[] nativeFrameDuration, final int[] frames, final int loopCount, final AnimationListener listener) {
        animationState.set(nativeFrameDuration, frames, loopCount);
        startAnimation(listener);
    }

    /**
     * Copy IAnimationData method.
     * Listener null
     *
     * @param other - other animation state
     */
    public void animate(final IAnimationData other) {
        animate(other, null);
    }

    /**
     * @param other    other animation state
     * @param listener listener for animations event
     */
    public void animate(final IAnimationData other, final AnimationListener listener) {
        // The other state is loaded through set into this sprite's own state object. The field
        // itself is never replaced.
        animationState.set(other);
        startAnimation(listener);
    }

    public void stopAnimation(final int tileNumber) {
        running = false;
        // tileNumber is a tile index, not a sequence position, and it is applied at once. No
        // finish callback is sent.
        setCurrentTileIndex(tileNumber);
    }

    //---------------------------------------------------------
    // INTERFACES
    //---------------------------------------------------------
    public interface AnimationListener {

        /**
         * @param animatedSprite Animatable
         * @param remainingLoops remaining loops count
         * @param initialLoopCount initial loops count
         */
        void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoops, final int initialLoopCount);

        /**
         * @param animatedSprite Animatable
         * @param initialLoopCount initial loops count
         */
        void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount);

        /**
         * @param animatedSprite Animatable
         * @param oldFrameIndex old frame index
         * @param newFrameIndex new frame index
         */
        void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex);

        /**
         * @param animatedSprite Animatable
         */
        void onAnimationFinished(final AnimatedSprite animatedSprite);
    }

}
