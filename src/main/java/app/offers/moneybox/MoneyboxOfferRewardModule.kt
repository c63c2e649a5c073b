package app.offers.moneybox

import app.animation2.MoneyboxSoundsPlayer
import app.animation2.MoneyboxSoundsProvider
import audio.MusicManager2
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward.MoneyboxOfferRewardPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward.RewardPresenter
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import moneybox2.MoneyboxOffer

/**
 * Holds the moneybox reward dialog's scope and the coins it pays out, which the graph cannot build,
 * so the dialog constructs the module.
 */
@Module
class MoneyboxOfferRewardModule(
    private val coroutineScope: CoroutineScope,
    private val rewardCoins: Int
) {

    @Provides
    fun provideMoneyboxOfferRewardPresenter(
        offer: MoneyboxOffer,
        router: MoneyboxSoundsProvider
    ): MoneyboxOfferRewardPresenter = RewardPresenter(coroutineScope, rewardCoins, offer, router)

    @Provides
    fun providerMoneyboxSoundsProvider(app: MusicManager2): MoneyboxSoundsProvider = MoneyboxSoundsPlayer(app)
}
