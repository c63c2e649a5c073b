/*
 * Builds the reward-video currency screen's objects from values fixed at construction.
 * provideTopBarHelper yields a CoinsCounter built from the coin count.
 * provideCreditedCurrencyRouter yields a RewardVideoNavigator bound to the held fragment and a
 * RewardCallback. Both results then feed provideCreditedCurrencyPresenter along with a
 * CoinsManager. Each call builds a new object, and nothing is cached between calls.
 */
package app.factory.main

import androidx.fragment.app.Fragment
import app.talmetro.ui.TalmeTroPresenter
import app.talmetro.ui.TalmeTroView
import app.talmetro.ui.RewardVideoNavigator
import app.talmetro.ui.RewardVideoNavigatorImpl
import ads.AdRequestInfo
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.CoinsPresenter
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import kotlinx.coroutines.CoroutineScope

class CreditedCurrencyModule(
    private val coroutineScope: CoroutineScope,
    private val fragment: Fragment,
    private val rewardInfo: AdRequestInfo,
    private val rewardAmount: RewardValue,
    private val needNewAds: Boolean
) {

    fun provideCreditedCurrencyPresenter(
        topBarHelper: CoinsCounter,
        creditedCurrencyRouter: RewardVideoNavigator,
        coinsManager: CoinsManager
    ): TalmeTroView {
        // The presenter is returned as TalmeTroView, so callers see only that interface.
        // rewardInfo, rewardAmount and needNewAds pass through unchanged.
        return TalmeTroPresenter(
            coroutineScope,
            topBarHelper,
            creditedCurrencyRouter,
            rewardInfo,
            rewardAmount,
            needNewAds,
            coinsManager
        )
    }

    /**
     * The fragment comes from the constructor, so every router made by one module instance targets
     * that same fragment.
     */
    fun provideCreditedCurrencyRouter(showAdLoaderPopupNavigator: RewardCallback): RewardVideoNavigator {
        return RewardVideoNavigatorImpl(
            fragment,
            showAdLoaderPopupNavigator
        )
    }

    /**
     * Reads coinsManager.coinsCount once, at this call, and hands it with the activity to a new
     * CoinsPresenter.
     */
    fun provideTopBarHelper(activity: MainActivity, coinsManager: CoinsManager): CoinsCounter {
        return CoinsPresenter(activity, coinsManager.coinsCount)
    }
}
