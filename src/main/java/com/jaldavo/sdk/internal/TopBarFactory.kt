package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Every view and helper built here shares the scope and gift state given to this factory.
 */
internal class TopBarFactory(
    private val coroutineScope: CoroutineScope,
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
