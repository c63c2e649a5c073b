/*
 * View contract for a prompt yielding PromptResult, with a continue flag and a close request.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface ContinuePrompt : MvpView<PromptResult> {

    fun setContinued(isContinued: Boolean)

    fun onCloseRequested()
}
