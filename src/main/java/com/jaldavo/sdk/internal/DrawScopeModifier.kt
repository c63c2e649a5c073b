/*
 * Modifier element whose apply extension draws inside a ContentDrawScope receiver.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

interface DrawScopeModifier : Modifier.Element {
    fun ContentDrawScope.apply()
}
