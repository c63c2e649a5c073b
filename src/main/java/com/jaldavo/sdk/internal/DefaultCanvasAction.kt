/*
 * Draws the composable's own content and nothing else, as a plain drawing step.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

private object DefaultCanvasAction : CanvasAction {
    override fun apply(contentDrawScope: ContentDrawScope) {
        contentDrawScope.drawContent()
    }
}
