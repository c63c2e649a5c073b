package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * Adds nothing beyond MvpView parameterised with HelpPageView.
 */
public interface ShopDataSource : MvpView<HelpPageView>
