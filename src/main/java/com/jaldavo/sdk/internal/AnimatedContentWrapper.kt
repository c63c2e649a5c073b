/*
 * Wraps an animation object so Compose tooling can treat it as animated content, exposing its
 * possible states and a label. The companion's create returns null unless ComposeAnimationType has
 * an ANIMATED_CONTENT entry and the object has a current state.
 */
package com.jaldavo.sdk.internal

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

internal class AnimatedContentWrapper<T> private constructor(
    private val animationObject: AnimationObject<T>,
    override val states: Set<Any>,
    override val label: String?,
) : ComposeAnimation, AnimationSource<T> {

    override val type = ComposeAnimationType.ANIMATED_CONTENT

    override val source: AnimationObject<T>
        get() = animationObject

    companion object Factory {
        /**
         * Checked once, when the companion loads, by matching the constant's name.
         */
        private val animatedContentSupported = ComposeAnimationType.values().any {
            it.name == "ANIMATED_CONTENT"
        }

        val isSupported: Boolean
            get() = animatedContentSupported

        fun create(animationObject: AnimationObject<*>): AnimatedContentWrapper<*>? {
            return if (isSupported) {
                // Without a current state there is nothing to derive states or a label from, so no
                // wrapper is made.
                val initialState = animationObject.currentState ?: return null

                // Enum states list all their constants; any other state stands alone
                val allStates = initialState.javaClass.enumConstants?.toSet() ?: setOf(initialState)
                // Without a label, the state's class name is used: a state from an enum named
                // Screen gives "Screen".
                val label = animationObject.label ?: initialState::class.simpleName
                AnimatedContentWrapper(animationObject, allStates, label)
            } else {
                null
            }
        }
    }
}
