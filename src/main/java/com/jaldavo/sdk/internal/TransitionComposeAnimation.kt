/*
 * Wraps an AnimationObject as a Compose tooling animation of type TRANSITION_ANIMATION, carrying
 * its set of states and an optional label.
 */
package com.jaldavo.sdk.internal

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

class TransitionComposeAnimation<T> constructor(
    @Suppress("MemberVisibilityCanBePrivate")
    override val source: AnimationObject<T>,
    val states: Set<Any?>,
    override val label: String?
) : ComposeAnimation, AnimationSource<T> {
    /**
     * Fixed for every instance, so tooling always treats this wrapper as a transition.
     */
    override val type: ComposeAnimationType = ComposeAnimationType.TRANSITION_ANIMATION
}
