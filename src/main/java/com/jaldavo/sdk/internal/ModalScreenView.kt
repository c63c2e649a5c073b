package com.jaldavo.sdk.internal

/**
 * Click callbacks for close, hint and retry on a PhotoView screen.
 */
internal interface ModalScreenView : BaseView<PhotoView> {
	fun onCloseClick()
	fun onHintClick()
	fun onRetryClick()
}
