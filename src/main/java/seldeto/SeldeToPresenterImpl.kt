/*
 * Drives the collect-event progress dialog from the points the event manager already rewarded to
 * its current points. init shows the old state. startProgressChangeAnimations works out the
 * checkpoints crossed since then and, after two seconds, asks the view to animate, or jumps
 * straight to onAllAnimationsFinished when the points are unchanged. That method saves the new
 * points, hides the view after two seconds and, if checkpoints were crossed, fetches their rewards
 * off the main thread, reports each one and opens the prizes screen through the router. The
 * openedCheckpoints list is shared across these steps, so startProgressChangeAnimations must run
 * first.
 */
package seldeto

import app.checkpoint2.CheckpointReward
import app.checkpoint2.CheckpointRewardCoins
import app.checkpoint2.CheckpointRewardPack
import app.errors.FilteringErrorConsumer
import audio.MusicManager2
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.collectevent.core.getProgress
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.utils.Position
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

internal class SeldeToPresenterImpl(coroutineScope: CoroutineScope,
                                            private val listener: SeldeToListener,
                                            private val eventManager: CollectEventManager,
                                            private val musicManager: MusicManager2,
                                            private val router: CollectPrizesRouter,
) : BasePresenter<SeldeToView>(coroutineScope),
    SeldeToPresenter {

    private val disposables = CompositeDisposable()

    private lateinit var openedCheckpoints: MutableList<Int>

    /**
     * Shows progress as of the last rewarded points, so the later animation starts from what the
     * user saw before; skin and checkpoints must be non-null or this throws.
     */
    override fun init() {
        val pointsCount = eventManager.lastRewardedPoints
        val range = eventManager.getCheckpointRange(pointsCount)
        val progress = range.getProgress(pointsCount)

        view?.showCollectEvent(
            eventManager.skin!!,
            eventManager.checkpoints()!!,
            pointsCount,
            eventManager.getNextCheckpoint(pointsCount),
            progress
        )
    }

    override fun getLastNextCheckpoint() =
        eventManager.getNextCheckpoint(eventManager.lastRewardedPoints)

    override fun startProgressChangeAnimations() {
        musicManager.playSound(eventManager.skin!!.sfxProgressBarAppear)

        // Checkpoints are counted from the one that was next at the last rewarded points up to,
        // but not including, the one next at the current points.
        val lastNextCheckpoint = getLastNextCheckpoint()
        val nextCheckpoint = eventManager.getNextCheckpoint(eventManager.pointsCount)

        var checkpoint = lastNextCheckpoint
        openedCheckpoints = ArrayList()

        // Example: if the last next checkpoint is 2 and the current next is 5, openedCheckpoints
        // becomes [2, 3, 4]; equal values leave it empty.
        while (checkpoint < nextCheckpoint) {
            openedCheckpoints.add(checkpoint)
            checkpoint++
        }

        val range = eventManager.getCheckpointRange(eventManager.pointsCount)
        val progress = range.getProgress(eventManager.pointsCount)

        if (eventManager.lastRewardedPoints != eventManager.pointsCount) {
            //start progress animation to next checkpoint after a delay
            val delayTimeMs = 2000L
            disposables.add(
                Completable.complete()
                    .delay(delayTimeMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        view?.animateCollectEventProgressTo(
                            eventManager.pointsCount,
                            nextCheckpoint,
                            progress,
                            openedCheckpoints
                        )
                    }
            )
        } else {
            //points didn't change, so go directly to all animations finished
            onAllAnimationsFinished(emptyList())
        }
    }

    override fun onAllAnimationsFinished(checkpointCoordinates: List<Position>) {
        // Nothing happens once the view is detached, so the points are not saved in that case.
        if (isViewAttached) {
            val previousRewardedPoints = eventManager.lastRewardedPoints
            // The new points are saved before the rewards are fetched; the old value is kept so
            // the error handler can restore it.
            eventManager.saveLastRewardedPoints(eventManager.pointsCount)

            //hide view and maybe close Collect Event if no achieved checkpoints
            val hideDelayMs = 2000L
            disposables.add(
                Completable.complete()
                    .delay(hideDelayMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        view?.hideSeldeToView()

                        //if there are no achieved checkpoints, finish Collect Event
                        if (openedCheckpoints.isEmpty()) {
                            view?.onAllCollectEventViewsHidden()
                        }
                    }
            )

            //if there is at least one checkpoint achieved, get reward for it and show Collect prizes dialog
            if (openedCheckpoints.isNotEmpty()) {
                disposables.add(
                    eventManager.getCheckPointReward(openedCheckpoints)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { rewards ->
                                for (reward in rewards) {
                                    val amount = when (reward.value) {
                                        is CheckpointRewardCoins -> (reward.value as CheckpointRewardCoins).amount
                                        else -> null
                                    }

                                    val packageId = when (reward.value) {
                                        is CheckpointRewardPack -> (reward.value as CheckpointRewardPack).packagesIds.first()
                                        else -> null
                                    }

                                    // Map keys are offset by one before being reported, so key 0
                                    // is reported as checkpoint 1. Coin rewards pass their amount
                                    // and pack rewards their first package id; other rewards pass
                                    // null for both.
                                    eventManager.notifyCheckpointReached(reward.key + 1, packageId, amount)
                                }

                                val rewardList = rewards.values.toList()
                                rewardPackages(rewardList)
                                // The prizes screen opens for the last opened checkpoint, and its
                                // start position is that checkpoint's entry in the view's
                                // coordinates, so the list must be longer than that number.
                                router.showCollectPrizes(
                                    openedCheckpoints.last(),
                                    rewardList,
                                    checkpointCoordinates[openedCheckpoints.last()]
                                )
                            },
                            FilteringErrorConsumer {
                                // On a failed fetch, close as if the prizes dialog had been
                                // closed, so the dialog still goes away. The previous rewarded
                                // points are restored so these checkpoints are offered again.
                                eventManager.saveLastRewardedPoints(previousRewardedPoints)
                                onCollectPrizesDialogClosed()
                            }
                        )
                )

                // The parent is notified as soon as the fetch is subscribed, before any rewards
                // arrive.
                listener.seldeToOnCheckpoint()
            }
        }
    }

    /**
     * Collects the package ids of every pack reward in order, so packs with two ids and one id
     * give three ids, and notifies the manager only if any were found.
     */
    private fun rewardPackages(checkpointRewards: List<CheckpointReward>) {
        val rewardedProducts = mutableListOf<String>()
        for (checkpointReward in checkpointRewards) {
            if (checkpointReward is CheckpointRewardPack) {
                rewardedProducts.addAll(checkpointReward.packagesIds)
            }
        }

        if (rewardedProducts.isNotEmpty()) {
            eventManager.onProductsRewardedToUser(rewardedProducts)
        }
    }

    override fun onCheckPointPreAchieved() {
        musicManager.playSound(eventManager.skin!!.sfxPreAchieved)
    }

    /**
     * Unlike the other sound handlers, this tolerates a null skin; the list argument is ignored.
     */
    override fun onCheckpointAchievedAnimationStart(openedCheckpoints: List<Int>) {
        eventManager.skin?.let {
            musicManager.playSound(it.sfxCheckpointAchieved)
        }
    }

    override fun onRainbowShown() {
        musicManager.playSound(R.raw.sfx_rainbow)
    }

    /**
     * Reached both when the prizes fragment is destroyed and when the reward fetch fails; it asks
     * the parent for the end popup if needed, then closes the dialog.
     */
    override fun onCollectPrizesDialogClosed() {
        //if event ended, call end popup on parent fragment
        if (eventManager.needShowEndPopup()) {
            listener.seldeToOnEventEnd()
        }

        //close Collect Progress dialog
        view?.onAllCollectEventViewsHidden()
    }

    companion object {
    }
}
