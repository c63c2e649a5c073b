/*
 * Actions the coin dialog sends to its presenter while the presenter drives a BankCoinsView.
 */
package app.milaren

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface BuyCoinsPresenter : MvpView<BankCoinsView> {
    fun sendRewardVideoEvent()
    fun onAdShown(networkName: String?)
    fun selectCoinsPack(bankCoinsItem: CoinsPack)
}
