/*
 * An AspectRatio fixed at 1.0 whose base size is always 3000.
 */
package com.jaldavo.sdk.internal

class DelayModifier : AspectRatio(1.0f) {
    companion object {}

    override fun getBaseSize(): Int = 3000
}
