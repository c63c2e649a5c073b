/*
 * Sets the maximum text length on an Android ViewStructure to the given value unchanged.
 */
package com.jaldavo.sdk.internal

import android.view.ViewStructure

internal object ViewStructureTextLimiter {
    fun applyMaxTextLength(structure: ViewStructure, length: Int) {
        structure.setMaxTextLength(length)
    }
}
