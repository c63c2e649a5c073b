package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.MainActivity

/**
 * Every view and helper built here shares the scope and gift state given to this factory.
 */
internal class TopBarFactory2(
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val giftState: GiftState
) {
    fun createAsyncDataView(
        topBarHelper: TopBarHelper
    ): AsyncDataView {
        return AsyncDataViewImpl(coroutineScope, giftState, topBarHelper)
    }

    fun createTopBarHelper(
        mainActivity: MainActivity,
        coinsManager: CoinsManager
    ): TopBarHelper {
        return TopBarHelperImpl(mainActivity, coinsManager.getCoinsState())
    }
}
