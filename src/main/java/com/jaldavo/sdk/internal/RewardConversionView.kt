package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * Adds no members beyond MvpView typed with FocusDialogView.
 */
interface RewardConversionView : MvpView<FocusDialogView>
