/*
 * Holds a late-initialized PathEffect; reading it before assignment throws.
 */
package com.jaldavo.sdk.internal

import android.graphics.PathEffect

internal class PathEffectHolder : PathEffectSpec {
    lateinit var pathEffect: PathEffect
        private set
}
