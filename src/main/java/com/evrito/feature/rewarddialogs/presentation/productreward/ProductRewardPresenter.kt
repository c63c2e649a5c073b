/*
 * Adds the Get-click handler to the attach and detach calls the dialog makes through MvpView.
 */
package com.evrito.feature.rewarddialogs.presentation.productreward

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface ProductRewardPresenter : MvpView<ProductRewardView> {
	fun onGetClick()
}
