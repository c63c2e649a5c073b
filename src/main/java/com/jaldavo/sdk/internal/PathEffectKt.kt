package com.jaldavo.sdk.internal

import android.graphics.PathEffect

/**
 * Throws ClassCastException for any PathEffect that isn't a PathEffectHolder.
 */
internal fun PathEffect.asAndroidPathEffect(): PathEffect {
    return (this as PathEffectHolder).pathEffect
}
