package com.jaldavo.sdk.internal

private object DefaultCanvasAction : CanvasAction {
    /**
     * Draws only the existing content, adding nothing before or after it.
     */
    override fun apply(contentDrawScope: ContentDrawScope) {
        contentDrawScope.drawContent()
    }
}
