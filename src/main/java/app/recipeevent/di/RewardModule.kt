/*
 * Assembles the recipe-event reward presenter. The module holds the coroutine scope, recipe event,
 * reward data and reward listener, all fixed at construction. Download, billing, store, coins
 * counter, music and coins dependencies arrive on each provider call. The CoinsCounter returned by
 * the second provider is the same type the first provider takes as topBarHelper.
 */
package app.recipeevent.di

import app.mvp.inject.Event
import app.mvp.inject.RecipeEventRewardListener
import app.mvp.inject.RewardIntroContract
import app.mvp.inject.RewardIntroPresenter
import app.recipe.RecipeEvent
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.CoinsPresenter
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import audio.MusicManager2
import kotlinx.coroutines.CoroutineScope

class RewardModule(
    private val coroutineScope: CoroutineScope, private val recipeEvent: RecipeEvent,
    private val rewardData: Event, private val rewardListener: RecipeEventRewardListener
) {
    fun provideRecipeEventRewardPresenter(
        downloadManager: PackDownloadManager3,
        billingSystem: BillingSystem,
        dbPackagesRepository: SocialPuzzleStore,
        topBarHelper: CoinsCounter,
        musicManager: MusicManager2,
        coinsManager: CoinsManager
    ): RewardIntroContract {
        // The constructor receives the four values held by the module first, followed by the six
        // call-time dependencies.
        return RewardIntroPresenter(
            coroutineScope,
            recipeEvent,
            rewardData,
            rewardListener,
            downloadManager,
            billingSystem,
            dbPackagesRepository,
            topBarHelper,
            musicManager,
            coinsManager
        )
    }

    /**
     * Creates a CoinsPresenter tied to the activity and given coinsManager.coinsCount; the coins
     * manager itself is not passed on.
     */
    fun provideRecipeEventRewardTopBarHelper(activity: MainActivity, coinsManager: CoinsManager): CoinsCounter {
        return CoinsPresenter(activity, coinsManager.coinsCount)
    }
}
