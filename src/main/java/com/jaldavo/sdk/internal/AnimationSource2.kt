/*
 * Declares a factory for a ComposeAnimation of type T, together with that animation's maximum
 * duration.
 */
package com.jaldavo.sdk.internal

import androidx.compose.animation.tooling.ComposeAnimation

interface AnimationSource2<T: ComposeAnimation, TState> {
    fun createAnimation(): T
    fun getMaxDuration(): Long
}
