/*
 * Declares one drawing step run against a Compose content draw scope.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

@ApiMarker
interface CanvasAction{

    fun apply(contentDrawScope: ContentDrawScope)
}
