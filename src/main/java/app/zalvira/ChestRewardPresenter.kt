/*
 * Drives a chest-reward screen through a chain of view animations, where each stage starts from
 * the previous stage's onEnd callback. Attaching collects the coin and magnet rewards into cards.
 * After a view post, it initializes the chest, shows the content, opens the chest and reveals the
 * cards, and only then enables background clicks. A background click hands a hide-UI Completable
 * plus one fly Completable per reward to waitAll on rewardDisposables, with exitScreen as the
 * final action. The rewards list and the disposables are shared between these stages, and
 * detachView clears the pending work.
 */
package app.zalvira

import app.rx.waitAll
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.mpuzzle.android.missions.RewardType as MissionRewardType
import goals.sound.GoalsSoundPlayer
import audio.GameSounds
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import reward.ui.RewardData
import reward.ui.RewardType

class ChestRewardPresenter(
    coroutineScope: CoroutineScope,
    private val checkpoint: Checkpoint,
    private val chestData: ObsaVexChestData,
    private val listener: ObsaVexRewardListener,
    private val rewardSoundProvider: GameSounds,
    private val soundManager: GoalsSoundPlayer,
    private val topBarHelper: CoinsCounter
) : BasePresenter<ChestRewardView>(coroutineScope), ObsaVexRewardPresenter {
    /**
     * Holds the subscriptions made by onBgClick and is cleared in detachView before the base
     * detach.
     */
    private val rewardDisposables = CompositeDisposable()
    /**
     * Filled by collectRewardItems with at most one coin entry followed by at most one magnet
     * entry. Its order sets the card order and the number of fly animations.
     */
    private val rewards = mutableListOf<RewardData>()
    private fun startChestAnimation() {
        view?.initChest(chestData)
        listener.onObsaVexRewardInitCheckpointChest(checkpoint)
        view?.showContent {
            openChestStage()
        }
    }

    private fun openChestStage() {
        view?.openChest {
            revealCards()
        }
    }

    private fun revealCards() {
        listener.onObsaVexRewardOpenChest(checkpoint)
        soundManager.playRewardCardAppear()
        view?.showCards {
            enableBgAfterCards()
        }
    }

    private fun enableBgAfterCards() {
        view?.setBgEnabled(true)
    }

    private fun createHideUiCompletable(): Completable {
        // Completes only when the view calls back from hideUI.
        return Completable.create { emitter ->
            view?.hideUI {
                onHideUiComplete(emitter)
            }
        }
    }

    private fun onHideUiComplete(emitter: CompletableEmitter) {
        emitter.onComplete()
    }

    private fun collectRewardItems() {
        // Only the first matching entry of each kind is used. For example, two coin rewards of 50
        // and 30 give one COIN card counting 50.
        val coins = checkpoint.rewards.find { it.type.isCoins() }
        if (coins != null) {
            rewards.add(RewardData(RewardType.COIN, coins.value.count))
        }
        val magnets = checkpoint.rewards.find { it.type == MissionRewardType.MAGNETS }
        if (magnets != null) {
            rewards.add(RewardData(RewardType.MAGNET, magnets.value.count))
        }
    }

    private fun exitScreen() {
        view?.exit()
    }

    private fun createRewardCompletables(): List<Completable> {
        // Each reward gets its own Completable, which finishes when that reward's fly animation
        // ends.
        return rewards.map {
            Completable.create { emitter ->
                view?.startRewardFly(it.type) {
                    onRewardFlyComplete(emitter)
                }
            }
        }
    }

    private fun onRewardFlyComplete(emitter: CompletableEmitter) {
        emitter.onComplete()
    }

    override fun onBgClick() {
        // Disabled before anything starts, so further clicks during the hide and fly animations do
        // not start another round.
        view?.setBgEnabled(false)
        rewardDisposables.waitAll(*(listOf(createHideUiCompletable()) + createRewardCompletables()).toTypedArray()) {
            exitScreen()
        }
    }

    override fun onRewardIconFlyEnd(position: Int, size: Int) {
        topBarHelper.flyCoinEnded(position, size)
        // Every icon updates the coin counter, but only the icon at position 0 plays the receive
        // sound, so the sound plays once per set.
        if (position == 0) {
            rewardSoundProvider.playCoinsReceive()
        }
    }

    override fun onRewardIconsSetFlyStart() {
        rewardSoundProvider.playCoinsExtract()
    }

    override fun attachView(view: ChestRewardView) {
        super.attachView(view)
        // Stays disabled until enableBgAfterCards runs at the end of the card reveal.
        this.view?.setBgEnabled(false)
        collectRewardItems()
        this.view?.initCards(rewards)
        // The animation chain starts from the view's post callback, not directly inside
        // attachView.
        this.view?.post {
            startChestAnimation()
        }
    }

    override fun detachView() {
        rewardDisposables.clear()
        super.detachView()
    }
}
