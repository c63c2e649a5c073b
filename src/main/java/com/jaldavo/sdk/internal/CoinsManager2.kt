package com.jaldavo.sdk.internal

/**
 * Coin balance and reward operations. Two canBuy overloads accept either a raw price or a
 * StoreProduct.
 */
interface CoinsManager2 {
    fun getCoins(): Int

    fun refresh()

    fun updateCoins(coinsTotal: Int, coinsSpent: Int)

    fun updateServerCoins(serverCoins: Int, needEvent: Boolean)

    fun setServerCoins(serverCoins: Int)

    fun reset()

    fun clear()

    fun canBuy(price: Int): Boolean

    fun canBuy(product: StoreProduct): Boolean

    /**
     * networkName defaults to null, so callers with no ad network can omit it.
     */
    fun addRewardedVideo(ratio: Float, networkName: String? = null)

    fun addCoinsReward(coinsReward: PopupParams)

    fun showReward(rewardValue: PopupParams)

    fun onRewardAction(type: RewardType, rewardValue: PopupParams, networkName: String?)

    fun showRewardWithNetwork(rewardValue: PopupParams, networkName: String?)

    fun coinsChanged(): ClickSubject<CoinsChangedEvent>

    fun setCoinsRequestListener(requestListener: CoinsRequestListener?)

    fun giveLevelReward(reward: LevelReward)

    fun giveRankReward(reward: TournamentReward)

    fun giveReward(rewardValue: PopupParams)

    fun purchaseOffer(offer: CoinOffer.CoinOfferType, count: Int)

    fun giveRewardAfterGame(rewardValue: PopupParams, isAfterGame: Boolean)

    fun claimReward(rewardValue: PopupParams)
}
