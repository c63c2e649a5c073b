/*
 * Declares a ComposeAnimation that also exposes the AnimationObject it comes from.
 */
package com.jaldavo.sdk.internal

import androidx.compose.animation.tooling.ComposeAnimation

interface AnimationSource<T> : ComposeAnimation {
    val source: AnimationObject<T>
}
