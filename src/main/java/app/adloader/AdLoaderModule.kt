/*
 * Holds the values for one ad request and combines them with a mediation provider and game configs
 * to build an ad loader presenter.
 */
package app.adloader

import adwatch.AdListener2
import ads.AdRequestInfo
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.utils.ad.provider.AdProvider
import kotlinx.coroutines.CoroutineScope
import rewardedads.AdLoaderPresenter
import rewardedads.AdLoaderPresenterImpl
import rewardedads.RewardedAdState

class AdLoaderModule(
    private val coroutineScope: CoroutineScope,
    private val mRewardInfo: AdRequestInfo,
    private val mRequestCode: Int,
    private val mState: RewardedAdState,
    private val mListener: AdListener2
) {

    /**
     * The provider may be null and is passed through unchanged, while the constructor values fill
     * the remaining presenter arguments in a fixed order.
     */
    fun provideAdLoaderPresenter(
        mediation: AdProvider?,
        gameConfigsManager: GameConfigsManager
    ): AdLoaderPresenter {
        return AdLoaderPresenterImpl(
            coroutineScope,
            mediation,
            gameConfigsManager,
            mListener,
            mRewardInfo,
            mRequestCode,
            mState
        )
    }
}
