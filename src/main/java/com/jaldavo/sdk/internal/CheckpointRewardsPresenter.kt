/*
 * Presenter for the checkpoint-rewards screen of a collect event. start must run first: it plays
 * start music and fills openedCheckpoints with the checkpoints passed since the last lap the user
 * was shown. When the shown lap is behind the current lap, the view gets the opened checkpoints
 * after a two-second delay; otherwise collectCheckpoints runs at once. collectCheckpoints marks
 * the current lap as shown, hides the view after two seconds, and for any opened checkpoints loads
 * rewards on the IO scheduler, logs each one, saves item rewards and hands the first checkpoint to
 * the router.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Completable
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import app.checkpoint2.CheckpointReward as CheckpointReward2
import seldeto.SeldeToView

class CheckpointRewardsPresenter(
    coroutineScope: CoroutineScope,
    private val seldeToListener: SeldeToListener,
    private val eventManager: CollectEventManager,
    private val musicManager: MusicManager,
    private val router: CheckpointRewardListener
) : BasePresenter<SeldeToView>(coroutineScope), CheckpointContract {

    /**
     * Set only in start; reading it before start throws because it is lateinit.
     */
    private lateinit var openedCheckpoints: MutableList<Int>
    private val disposables = CompositeDisposable()

    fun getCurrentCheckpoint(): Int {
        // Uses the shown lap, not the current lap, so this is where the unseen range begins.
        val currentLap = eventManager.getShownLap()
        return eventManager.getLapStartCheckpoint(currentLap)
    }

    override fun start() {
        // Throws if no event is active; start expects one.
        val activeEvent = eventManager.getActiveEvent()!!

        musicManager.playMusic(activeEvent.getStartMusic())

        val startCheckpoint = getCurrentCheckpoint()
        val laps = eventManager.getCurrentLap()
        val lapStartCheckpoint = eventManager.getLapStartCheckpoint(laps)

        openedCheckpoints = ArrayList()
        // The upper bound is exclusive. For example, a shown-lap start of 3 and a current-lap
        // start of 6 give [3, 4, 5]; equal laps give an empty list.
        for (checkpoint in startCheckpoint until lapStartCheckpoint) {
            openedCheckpoints.add(checkpoint)
        }

        val reward = LapRewards.calculate(eventManager.getLapProgress(eventManager.getCurrentLap()), eventManager.getCurrentLap())

        if (eventManager.getShownLap() != eventManager.getCurrentLap()) {
            disposables.add(
                Completable.complete()
                    .delay(2000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        view?.showOpenedCheckpoints(
                            eventManager.getCurrentLap(),
                            lapStartCheckpoint,
                            reward,
                            openedCheckpoints
                        )
                    }
            )
        } else {
            // Shown and current laps match here, so openedCheckpoints is empty and the view is
            // simply hidden and dismissed after the delay.
            collectCheckpoints(emptyList())
        }
    }

    override fun onRetry() {
        val activeEvent = eventManager.getActiveEvent()!!

        musicManager.playMusic(activeEvent.getRetryMusic())
    }

    override fun showError() {
        // The listener hears about completion only when the event has finished; the view is
        // dismissed in every case.
        if (eventManager.isFinished()) {
            seldeToListener.onCollectFinished()
        }
        view?.onDismiss()
    }

    override fun onCheckpointsOpened(openedCheckpoints: List<Int>) {
        val activeEvent = eventManager.getActiveEvent()
        if (activeEvent != null) {
            musicManager.playMusic(activeEvent.getCheckpointMusic())
        }
    }

    override fun showCheckpointDetails() {
        val currentLap = eventManager.getShownLap()
        // Rewards and progress come from the shown lap, which can lag the current lap until
        // collectCheckpoints updates it.
        val reward = LapRewards.calculate(eventManager.getLapProgress(currentLap), currentLap)

        view?.showEventProgress(
            eventManager.getActiveEvent()!!,
            eventManager.getCheckpoints()!!,
            currentLap,
            eventManager.getLapStartCheckpoint(currentLap),
            reward
        )
    }

    override fun playRainbowSound() {
        musicManager.playSound(MusicTrackRes.sfx_rainbow)
    }

    override fun collectCheckpoints(checkpointCoordinates: List<Position>) {
        // Returns without changing the shown lap when no view is attached.
        if (!hasView()) return

        val currentLap = eventManager.getCurrentLap()
        // Recording the lap as shown makes the next start compute an empty range for it.
        eventManager.setShownLap(currentLap)

        disposables.add(
            Completable.complete()
                .delay(2000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    view?.hide()
                    // With nothing opened, hiding is followed by dismissal; otherwise the reward
                    // flow below leads the screen on.
                    if (openedCheckpoints.isEmpty()) {
                        view?.onDismiss()
                    }
                }
        )

        if (openedCheckpoints.isNotEmpty()) {
            val single = eventManager.loadCheckpointRewards(openedCheckpoints)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            disposables.add(
                single.subscribe(
                    { rewards ->
                        rewards.forEach { (checkpoint, reward) ->
                            val checkpointNumber = checkpoint + 1

                            // Each reward is logged either as a coin amount or as comma-joined
                            // items; any other reward type gives null for both.
                            val rewardCoins = (reward as? CoinReward2)?.getAmount()
                            val rewardItems =
                                (reward as? CheckpointRewardPack)?.getItems()?.joinToString()

                            eventManager.onCheckpointRewardCollected(
                                checkpointNumber,
                                rewardItems,
                                rewardCoins
                            )
                        }

                        val checkpointRewards = rewards.values.toList()
                        sendRewardItems(checkpointRewards)

                        val firstCheckpoint = openedCheckpoints.first()
                        // The coordinates list is indexed by the first opened checkpoint's
                        // zero-based number.
                        val rewardCoordinates = checkpointCoordinates[openedCheckpoints.first()]

                        router.onCheckpointReached(
                            firstCheckpoint,
                            checkpointRewards,
                            rewardCoordinates
                        )
                    },
                    DefaultErrorConsumer {
                        showError()
                    }
                )
            )

            // Runs right after the load is subscribed, before any rewards arrive.
            seldeToListener.onCollectStarted()
        }
    }

    private fun sendRewardItems(checkpointRewards: List<CheckpointReward2>) {
        val rewardItems = ArrayList<String>()

        // Only reward packs contribute items; coin rewards are skipped, and nothing is saved when
        // no items are found.
        for (reward in checkpointRewards) {
            if (reward is CheckpointRewardPack) {
                rewardItems.addAll(reward.getItems())
            }
        }
        if (rewardItems.isNotEmpty()) {
            eventManager.saveRewardItems(rewardItems)
        }
    }

    companion object
}
