package com.jaldavo.sdk.internal

import android.graphics.PathEffect

/**
 * Throws ClassCastException for any PathEffect2 that isn't a PathEffectHolder.
 */
internal fun PathEffect2.asAndroidPathEffect(): PathEffect {
    return (this as PathEffectHolder).pathEffect
}
