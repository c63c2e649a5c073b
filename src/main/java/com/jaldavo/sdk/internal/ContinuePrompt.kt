package com.jaldavo.sdk.internal

/**
 * Results arrive as PromptResult. The continued flag is set separately through setContinued.
 */
internal interface ContinuePrompt : BaseView<PromptResult> {

    fun setContinued(isContinued: Boolean)

    fun onCloseRequested()
}
