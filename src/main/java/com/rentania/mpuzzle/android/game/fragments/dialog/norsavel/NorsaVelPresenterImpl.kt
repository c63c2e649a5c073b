/*
 * Runs a reward dialog that moves from a chest stage to a cards stage, with the opening animation
 * chosen by the type of `mode`. Background clicks are routed by `stage`: in CHEST they hide the
 * info and open the chest, and in CARDS they show the top bar, add the rewards through the
 * repository when `mode` is VipReward, and then run the card-hide and reward-fly animations
 * together before exiting. Each view callback starts the next animation, so the steps run in
 * strict order. The top-bar coin counter is prepared at construction and advanced as coin icons
 * land.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.norsavel

import audio.GameSounds
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.evrito.feature.weldedex.domain.WeldeDexRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import reward.ContentReward
import reward.EmptyRewardA
import reward.EmptyRewardB
import reward.IdentifiedReward
import reward.RewardKind
import reward.TypedValueReward
import reward.VipReward
import java.util.concurrent.TimeUnit

class NorsaVelPresenterImpl(
    coroutineScope: CoroutineScope,
    private val rewards: List<IdentifiedReward>,
    private val mode: ContentReward,
    private val rewardSoundProvider: GameSounds,
    private val topBarHelper: CoinsCounter,
    private val coinsManager: CoinsManager,
    private val weldeDexManager: WeldeDexRepository
) : BasePresenter<NorsaVelView>(coroutineScope), NorsaVelPresenter {

    /**
     * Collects the subscription made for the merged reward animations.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Becomes CARDS only inside a showCards completion callback, which is what onBgClick branches
     * on.
     */
    private var stage = NorsaVelSource.CHEST

    /**
     * Set on a failed addRewards so onCardsBgClick stops before any reward animation.
     */
    private var rewardsAddFailed = false

    init {
        // Runs at construction, before attachView reads topBarHelper.coinsPreTotal.
        updateCoinsCount()
    }

    @Suppress("Detekt.MagicNumber")
    private fun updateCoinsCount() {
        // VipReward passes 0 here because its coins are applied later in addChurnRewards, after
        // the repository call succeeds.
        if (mode is VipReward) {
            topBarHelper.updateCoinsCount(0, coinsManager.coinsCount)
        } else {
            val coinsReward = rewards
                .filterIsInstance<TypedValueReward>()
                .find { it.type == RewardKind.COINS }
            // With no COINS reward the amount is 0; a COINS reward of 50 on a balance of 200
            // passes (50, 200).
            val coins = coinsReward?.value?.count ?: 0
            topBarHelper.updateCoinsCountPostSync(coins, coinsManager.coinsCount)
        }
    }

    private fun hideInfoAndOpenChest() {
        // Background clicks stay off for the whole chain so a second click cannot restart it; they
        // come back only after the cards are shown.
        view?.setBgEnabled(false)
        view?.hideInfo {
            view?.openChest {
                view?.showCards {
                    stage = NorsaVelSource.CARDS
                    view?.setBgEnabled(true)
                }
            }
        }
    }

    private fun createRewardFlyAction(reward: TypedValueReward): Completable {
        // Turns the callback-based fly animation into a Completable so it can be merged with the
        // other animations.
        return Completable.create { emitter ->
            view?.startRewardFly(reward) { emitter.onComplete() }
        }
    }

    private fun createRewardFlyActions(): List<Completable> {
        return rewards
            .filterIsInstance<TypedValueReward>()
            .map { createRewardFlyAction(it) }
    }

    private fun runRewardActions(actions: Array<Completable>, onEnd: () -> Unit) {
        // mergeArray runs all animations at once and completes when the slowest ends, then waits
        // 500 ms: with a 300 ms hide and an 800 ms fly, onEnd runs at about 1300 ms.
        val disposable = Completable.mergeArray(*actions)
            .delay(500, TimeUnit.MILLISECONDS)
            .subscribe { onEnd() }
        disposables.add(disposable)
    }

    private suspend fun addChurnRewards() {
        view?.setLoadingVisibility(true)
        // Read before addRewards so the counter starts from the balance without these coins.
        val coinsPreTotal = coinsManager.coinsCount
        val result = weldeDexManager.addRewards(rewards.map { it.id })
        if (result.isSuccess) {
            rewards
                .filterIsInstance<TypedValueReward>()
                .find { it.type == RewardKind.COINS }
                ?.let { reward ->
                    topBarHelper.updateCoinsCount(reward.value.count, coinsPreTotal)
                }
            view?.setLoadingVisibility(false)
        } else {
            rewardsAddFailed = true
            view?.showError()
            view?.exit()
        }
    }

    private fun onCardsBgClick() {
        view?.setBgEnabled(false)
        view?.setTopBarVisibility(true) {
            // Launched in the presenter's scope because addChurnRewards suspends.
            coroutineScope.launch {
                if (mode is VipReward) {
                    addChurnRewards()
                    if (rewardsAddFailed) return@launch
                }
                val actions =
                    listOf(createHideCardsAction()) + createRewardFlyActions()
                runRewardActions(actions.toTypedArray()) {
                    view?.exit()
                }
            }
        }
    }

    private fun createHideCardsAction(): Completable {
        return Completable.create { emitter ->
            view?.hideCards { emitter.onComplete() }
        }
    }

    override fun onBgClick() {
        when (stage) {
            NorsaVelSource.CHEST -> {
                hideInfoAndOpenChest()
            }

            NorsaVelSource.CARDS -> {
                onCardsBgClick()
            }
        }
    }

    override fun onGetClick() {
        hideInfoAndOpenChest()
    }

    override fun onRewardIconFlyEnd(rewardType: RewardKind, position: Int, size: Int) {
        // Only COINS icons advance the top-bar counter, and the receive sound plays once per set,
        // for the icon at position 0.
        if (rewardType == RewardKind.COINS) {
            topBarHelper.flyCoinEnded(position, size) { view?.setTopBarCoins(it) }
        }

        if (position == 0) {
            rewardSoundProvider.playCoinsReceive()
        }
    }

    override fun onRewardIconsSetFlyStart() {
        rewardSoundProvider.playCoinsExtract()
    }

    override fun attachView(view: NorsaVelView) {
        super.attachView(view)
        // Clicks stay off until the mode's entry animation ends. VipReward shows info and waits in
        // CHEST, EmptyRewardB opens the chest by itself after 1 s, and EmptyRewardA skips init and
        // the chest and goes straight to cards.
        this.view?.setBgEnabled(false)
        when (mode) {
            is VipReward -> {
                this.view?.init(rewards, mode)
                this.view?.initCards(rewards, mode) {
                    this.view?.showInfo {
                        this.view?.setBgEnabled(true)
                    }
                }
            }

            is EmptyRewardB -> {
                this.view?.init(rewards, mode)
                this.view?.initCards(rewards, mode) {
                    coroutineScope.launch {
                        delay(1_000)
                        // Inside launch, a plain `this` is the CoroutineScope, so the presenter's
                        // view needs the qualified `this`.
                        this@NorsaVelPresenterImpl.view?.openChest {
                            this@NorsaVelPresenterImpl.view?.showCards {
                                stage = NorsaVelSource.CARDS
                                this@NorsaVelPresenterImpl.view?.setBgEnabled(true)
                            }
                        }
                    }
                }
            }

            is EmptyRewardA -> {
                this.view?.initCards(rewards, mode) {
                    this.view?.showCards {
                        stage = NorsaVelSource.CARDS
                        this.view?.setBgEnabled(true)
                    }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // Runs as soon as the entry animations are started, not after they finish.
        this.view?.setTopBarCoins(topBarHelper.coinsPreTotal)
        rewardSoundProvider.playRewardAppear()
    }
}
