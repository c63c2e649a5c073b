package com.jaldavo.sdk.internal

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

class AnimatedVisibilityInfo(override val animationObject: AnimationObject<Boolean>, label: String?) : ComposeAnimation {
    override val type = ComposeAnimationType.ANIMATED_VISIBILITY

    /**
     * The only states are the enter and exit labels.
     */
    override val states = setOf(
        ScreenEvent.enterLabel,
        ScreenEvent.exitLabel
    )
    /**
     * Given label of this animation.
     */
    override val label: String? = label

    /**
     * The first child of [animationObject] if it is an [AnimationObject], otherwise null.
     */
    @Suppress("UNCHECKED_CAST")
    fun getFirstChildAnimation(): AnimationObject<Any>? {
        // Null when there are no children or the first child is not an AnimationObject. The cast
        // does not check the type argument.
        return animationObject.children.getOrNull(0) as? AnimationObject<Any>
    }
}
