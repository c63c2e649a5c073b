package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * Click callbacks for close, start and retry on a PhotoView screen.
 */
internal interface ModalScreenView : MvpView<PhotoView> {
	fun onCloseClick()
	fun onStartClick()
	fun onRetryClick()
}
