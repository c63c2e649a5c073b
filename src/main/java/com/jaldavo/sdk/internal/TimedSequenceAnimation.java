/*
 * A TileSprite that switches tile indices over time according to a SequenceTimeline. play and
 * playWithListener load per-frame durations into the timeline and reset the playback state. Each
 * onManagedUpdate converts the frame's seconds to nanoseconds and sets the first tile on the first
 * update. It then wraps elapsed time around the timeline duration, counting down repeats, or
 * looping forever when the count is -1. Finally it shows the tile for the current index. The
 * listener hears start, index changes, ticks and end. stop only pauses updates, and only play
 * restarts them.
 */
package com.jaldavo.sdk.internal;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TimedSequenceAnimation extends TileSprite {

    public interface Listener {
        public void onIndexChanged(TimedSequenceAnimation sequenceAnimation, int previousIndex, int newIndex);

        public void onStart(TimedSequenceAnimation sequenceAnimation, int timelineIndex);

        public void onTick(TimedSequenceAnimation sequenceAnimation, int timelineIndex, int totalTimelines);

        public void onEnd(TimedSequenceAnimation sequenceAnimation);
    }

    private final SequenceTimeline timeline = new DefaultSequenceTimeline();
    private boolean started;
    private boolean running;
    private long elapsed;
    private int remainingRepeats;
    private int index;
    private Listener listener;

    public TimedSequenceAnimation(float x, float y, float width, float height,
                                  SpriteTextureRegion ITextureRegion,
                                  VertexBufferObjectManager vertexBufferManager) {
        super(x, y, width, height, ITextureRegion, vertexBufferManager, BufferUsage.DYNAMIC);
    }

    /**
     * Setting started to false and elapsed to 0 makes the next update run the start branch.
     * remainingRepeats copies the count of the timeline already loaded.
     */
    private void reset(Listener listener) {
        this.started = false;
        this.listener = listener;
        this.remainingRepeats = timeline.getCount();
        this.elapsed = 0;
        this.running = true;
    }

    public void play(long[] duration) {
        playWithListener(duration, null);
    }

    public void playWithListener(long[] duration, Listener listener) {
        // load must come before reset, because reset reads the repeat count from the loaded
        // timeline.
        timeline.load(duration);
        reset(listener);
    }

    public void stop() {
        this.running = false;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (running) {
            // This local shadows the field: the local is the timeline's fixed total count, while
            // this.remainingRepeats counts down. onTick receives both values in that order.
            int remainingRepeats = timeline.getCount();
            int[] offsets = timeline.getOffsets();
            final long duration = timeline.getDuration();

            if (!started && elapsed == 0) {
                started = true;
                // A null offsets array means the tiles run consecutively from the start offset.
                // Otherwise offsets[i] gives the tile for index i.
                if (offsets == null) {
                    // sequential tiles
                    setTileIndex(timeline.getStartOffset());
                } else {
                    setTileIndex(offsets[0]);
                }
                index = 0;

                if (listener != null) {
                    listener.onStart(this, remainingRepeats);
                    // Previous index -1 marks that no tile was shown before.
                    listener.onIndexChanged(this, -1, 0);
                }
            }

            // Elapsed time is kept in nanoseconds. For example, a 0.016 s frame adds 16,000,000.
            elapsed = elapsed + (long) (pSecondsElapsed * 1_000_000_000);
            if (remainingRepeats == -1) {
                // endless: only report ticks
                while (elapsed > duration) {
                    elapsed = elapsed - duration;

                    if (this.listener != null) {
                        this.listener.onTick(this, this.remainingRepeats, remainingRepeats);
                    }
                }
            } else {
                // Example with count 2, duration 1,000,000,000 and elapsed 3,500,000,000: the
                // field goes 2→1 (tick), then 1→0 (tick), then 0→-1 (break), leaving 500,000,000.
                // The sequence therefore plays count+1 full passes.
                while (elapsed > duration) {
                    this.remainingRepeats = this.remainingRepeats - 1;
                    elapsed = elapsed - duration;

                    if (this.remainingRepeats >= 0) {
                        if (this.listener != null) {
                            this.listener.onTick(this, this.remainingRepeats, remainingRepeats);
                        }
                    } else {
                        break;
                    }
                }
            }

            // On end, the last tile stays shown and no index update runs. Later frames skip all
            // work until play is called again.
            if (remainingRepeats != -1 && this.remainingRepeats < 0) {
                running = false;

                if (listener != null) {
                    listener.onEnd(this);
                }
            } else {
                // After the wrap loops, elapsed lies in (0, duration], so getIndexAt maps it to a
                // position within one pass.
                final int newIndex = timeline.getIndexAt(elapsed);
                if (index != newIndex) {
                    if (offsets == null) {
                        // sequential tiles
                        setTileIndex(timeline.getStartOffset() + newIndex);
                    } else {
                        setTileIndex(offsets[newIndex]);
                    }

                    if (listener != null) {
                        listener.onIndexChanged(this, index, newIndex);
                    }
                }

                index = newIndex;
            }
        }
    }

}
