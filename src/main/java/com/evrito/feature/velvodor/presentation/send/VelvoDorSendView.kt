/*
 * Callbacks the send popup presenter drives: loading and button state, product details, buy or
 * share state, and closing.
 */
package com.evrito.feature.velvodor.presentation.send

interface VelvoDorSendView {

    fun setLoadingVisibility(visible: Boolean)

    fun initProduct(name: String, image: String, pictureCount: Int)

    fun setConfirmButtonEnabled(enabled: Boolean)

    fun showBuyCoinsPackState(coins: Int)

    fun showSharePackState()

    fun closePopup()

    /**
     * Suspends, so the presenter calls it from a coroutine.
     */
    suspend fun shareVelvoDor(
        shareLink: String,
        packName: String,
        packImage: String,
        picturesCount: Int
    )

    fun showError()
}
