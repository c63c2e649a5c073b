/*
 * Chains animations so that each one starts when the previous one ends, and calls notifyEnd when
 * the last one finishes. getDuration returns the sum of all their durations. The constructor wires
 * the listeners once, and start only starts the first animation; the listeners then drive the
 * rest.
 */
package com.jaldavo.sdk.internal;

public class AnimatorSequence extends AnimatorBase {
    private Animation2[] animators;
    private float totalDuration;

    @Override
    public float getDuration() {
        return totalDuration;
    }

    private static final class StartNextListener implements Animation2.AnimationListener {
        private final Animation2 next;

        @Override
        public void onAnimationStart(Animation2 animation) {
        }

        @Override
        public void onAnimationEnd(Animation2 animation) {
            next.start();
        }

        private StartNextListener(Animation2 next) {
            this.next = next;
        }
    }

    public AnimatorSequence(Animation2... animators) {
        this.animators = animators;
        totalDuration = 0f;
        Animation2 previous = null;
        for (Animation2 animation : animators) {
            totalDuration += animation.getDuration();
            if (previous != null) {
                // Each animation after the first is started by the end listener of the one before
                // it; for A, B, C, the end of A starts B and the end of B starts C.
                previous.addListener(new StartNextListener(animation));
            }
            previous = animation;
        }
        // Only the last animation reports the end of the whole sequence.
        if (previous != null) {
            previous.addListener(new Animation2.AnimationListener() {
                @Override
                public void onAnimationStart(Animation2 animation) {
                }

                @Override
                public void onAnimationEnd(Animation2 animation) {
                    notifyEnd();
                }
            });
        }
    }

    @Override
    public void start() {
        // With no animations, start does nothing, notifyEnd is never called and getDuration
        // returns 0.
        if (animators.length > 0) {
            animators[0].start();
        }
    }
}
