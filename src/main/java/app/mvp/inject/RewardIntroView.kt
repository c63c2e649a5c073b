/*
 * View side of the reward intro screen: setup, loading flag, coin notification, error display and
 * exit.
 */
package app.mvp.inject

import java.io.File

interface RewardIntroView {
    fun showError()
    fun onGetCoins()
    fun init(rewardData: Event, mark: File)

    var isLoadingVisible: Boolean
    fun exit()
}
