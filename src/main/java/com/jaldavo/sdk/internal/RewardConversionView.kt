package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView
import app.focus.FocusView2

/**
 * Adds no members beyond MvpView typed with FocusView2.
 */
interface RewardConversionView : MvpView<FocusView2>
