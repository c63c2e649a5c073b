/*
 * Drives a visibility animation by seeking it to a play time, in a direction chosen from a label
 * fixed at construction. The label comes from the animation's current Boolean state.
 * updateAnimationTime turns it back into a visible/target pair. getMaxDuration reports the first
 * child animation's length in milliseconds.
 */
package com.jaldavo.sdk.internal

class BooleanTransitionState(private val animation: AnimatedVisibilityInfo) :
    AnimationSource2<AnimatedVisibilityInfo, ScreenEvent> {
    override fun createAnimation(): AnimatedVisibilityInfo {
        return animation
    }

    /**
     * Assigned only here because the setter is private: a current state of true gives the exit
     * label and false gives the enter label. A non-Boolean state throws ClassCastException.
     */
    var state = if (animation.animationState.currentState as Boolean) {
        ScreenEvent.exitLabel
    } else {
        ScreenEvent.enterLabel
    }
        private set

    /**
     * The enter label yields (false, true); the exit label or any other label yields (true,
     * false).
     */
    private fun toBooleanPair(label: String): Pair<Boolean, Boolean> {
        var visibleState = true
        var targetState = false

        if (ScreenEvent.sameValue(label, ScreenEvent.enterLabel)) {
            visibleState = targetState
            targetState = !visibleState
        }

        return Pair(visibleState, targetState)
    }

    fun updateAnimationTime(animationTimeNanos: Long) {
        val (visibleState, targetState) = toBooleanPair(state)
        animation.animationState.seek(
            visibleState = visibleState,
            targetState = targetState,
            playTimeNanos = animationTimeNanos
        )
    }

    /**
     * Gets animation's max duration.
     */
    override fun getMaxDuration(): Long {
        // With no child animation the duration is 0.
        val childAnimation = animation.firstChildAnimation ?: return 0
        return TimeUtils2.nanosToMillis(childAnimation.totalDurationNanos)
    }
}
