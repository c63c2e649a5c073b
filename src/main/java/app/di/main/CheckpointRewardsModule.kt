/*
 * Supplies the checkpoint rewards screen with its presenter and its coin counter. Per-screen
 * values given at construction (coroutine scope, reward list, checkpoint number and an optional
 * starting position) are combined with shared services passed into each provider call.
 * providePresenter returns the result as the CollectPrizesPresenter interface, so callers depend
 * only on that type. provideTopBarHelper produces a CoinsCounter, the same type providePresenter
 * takes as topBarHelper.
 */
package app.di.main

import app.checkpoint2.CheckpointReward
import app.checkpoints.SinglePuzzle
import app.checkpoints.CollectPrizesPresenter
import audio.MusicManager2
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.CoinsPresenter
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.Position
import elrotix.GiftProductRepository
import kotlinx.coroutines.CoroutineScope

/**
 * initialPoint may be null; this module passes it to the presenter unchanged and never checks it.
 */
class CheckpointRewardsModule(
    private val coroutineScope: CoroutineScope,
    private val checkpointRewards: List<CheckpointReward>,
    private val checkpoint: Int,
    private val initialPoint: Position?,
) {
    fun providePresenter(
        giftProductInteractor: GiftProductRepository,
        collectEventManager: CollectEventManager,
        billingSystem: BillingSystem,
        downloadManager: PackDownloadManager3,
        musicManager: MusicManager2,
        coinsManager: CoinsManager,
        rewardCalculator: RewardCalculator,
        topBarHelper: CoinsCounter,
    ): CollectPrizesPresenter {
        // The arguments are positional and must follow the constructor order of SinglePuzzle (the
        // checkpoint rewards presenter). initialPoint sits between musicManager and coinsManager.
        return SinglePuzzle(
            coroutineScope,
            checkpointRewards,
            checkpoint,
            giftProductInteractor,
            collectEventManager,
            billingSystem,
            downloadManager,
            musicManager,
            initialPoint,
            coinsManager,
            rewardCalculator,
            topBarHelper,
        )
    }

    fun provideTopBarHelper(activity: MainActivity, coinsManager: CoinsManager): CoinsCounter {
        // Each call builds a new CoinsPresenter from the activity and the coinsManager's
        // coinsCount; nothing is cached here.
        return CoinsPresenter(activity, 0, coinsManager.coinsCount)
    }
}
