/*
 * Callbacks the presenter uses to fill the gift dialog, show progress, report errors and close it.
 */
package com.evrito.feature.velvodor.presentation.giftmessage

import com.evrito.feature.velvodor.domain.GiftStatus

interface GiftMessageView {
    fun setLoadingVisibility(visible: Boolean)
    fun setGetButtonEnabled(enabled: Boolean)
    fun init(state: GiftStatus, productName: String, image: String, needTutorial: Boolean)
    fun exit()
    fun showError()
}
