/*
 * Groups animation items so they share one duration, interpolator and listener and start together.
 * Configuration calls are ignored once start has run, until the set is cancelled or every item has
 * reported its end. The inner adapter turns per-item callbacks into one set-level pair: onRecycle
 * on the first item start, and onHide after the last item end. That last end also clears the
 * started flag, so the builder can be started again.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class AnimatorSetBuilder {
    private boolean started;
    private Interpolator interpolator;
    /**
     * A negative value means no shared duration; start overrides item durations only when this is
     * zero or more.
     */
    private long duration = -1L;
    ViewStateListener listener;
    final ArrayList<AnimationItem> animators = new ArrayList<>();

    /**
     * Attached to items only when a listener is set at start, so without one no set-level
     * callbacks fire and started stays true until cancel.
     */
    private final AnimationListener listenerAdapter = new AnimationListener() {
        private boolean startNotified = false;
        private int endCount = 0;

        @Override
        public void onAnimationStart(View view) {

            if (!this.startNotified) {
                this.startNotified = true;
                if (AnimatorSetBuilder.this.listener != null) {
                    AnimatorSetBuilder.this.listener.onRecycle(null);
                }
            }
        }

        @Override
        public void onAnimationEnd(View view) {

            ++this.endCount;
            // Ends are counted against the current list size; with three items, the third end
            // triggers onHide and the reset.
            if (this.endCount == AnimatorSetBuilder.this.animators.size()) {

                if (AnimatorSetBuilder.this.listener != null) {
                    AnimatorSetBuilder.this.listener.onHide(null);
                }
                this.reset();
            }
        }

        void reset() {
            this.endCount = 0;
            this.startNotified = false;
            AnimatorSetBuilder.this.resetState();
        }
    };

    public void cancel() {
        if (this.started) {
            for (AnimationItem item : this.animators) {
                item.cancel();
            }

            this.started = false;
        }
    }

    void resetState() {
        this.started = false;
    }

    public AnimatorSetBuilder addAnimator(AnimationItem item) {
        if (!this.started) {
            this.animators.add(item);
        }
        return this;
    }

    public AnimatorSetBuilder playSequentially(AnimationItem first, AnimationItem second) {
        this.animators.add(first);
        // The second item's delay is the first item's duration as read now; a shared duration
        // applied later in start does not change this delay.
        second.setStartDelay(first.getDuration());
        this.animators.add(second);
        return this;
    }

    public AnimatorSetBuilder setDuration(long duration) {
        if (!this.started) {
            this.duration = duration;
        }
        return this;
    }

    public AnimatorSetBuilder setInterpolator(Interpolator interpolator) {
        if (!this.started) {
            this.interpolator = interpolator;
        }
        return this;
    }

    public AnimatorSetBuilder setListener(ViewStateListener listener) {
        if (!this.started) {
            this.listener = listener;
        }
        return this;
    }

    public void start() {
        if (!this.started) {
            for (AnimationItem item : this.animators) {
                if (this.duration >= 0L) {
                    item.setDuration(this.duration);
                }

                if (this.interpolator != null) {
                    item.setInterpolator(this.interpolator);
                }

                if (this.listener != null) {
                    item.setListener(this.listenerAdapter);
                }

                item.start();
            }

            this.started = true;
        }
    }
}
