/*
 * Builds the moneybox parts. A PigSoundController wraps the given SoundManager as the sounds
 * provider, and a RewardPresenter is returned as a GalleryView.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import app.animation2.MoneyboxSoundsProvider
import moneybox2.MoneyboxOffer
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward.RewardPresenter

class MoneyboxFactory(
    private val coroutineScope: CoroutineScope,
    private val rewardCoins: Int
) {

    fun createSoundsProvider(
        musicManager: SoundManager,
    ): MoneyboxSoundsProvider {
        return PigSoundController(musicManager)
    }

    fun createMoneybox(
        moneyboxOfferManager: MoneyboxOffer,
        moneyboxSoundsProvider: MoneyboxSoundsProvider,
    ): GalleryView {
        // Each call builds a new presenter, and every presenter from one factory shares its
        // coroutineScope and rewardCoins.
        return RewardPresenter(
            scope = coroutineScope,
            rewardCoins = rewardCoins,
            moneyboxOffer = moneyboxOfferManager,
            soundsProvider = moneyboxSoundsProvider
        )
    }

}
