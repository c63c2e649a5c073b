/*
 * Runs a mission reward screen. On attach it builds the reward list (coins or magnets when the
 * visual type calls for them, then always keys), disables closing and shows the rewards. Once they
 * are shown it plays a sound and animates the appearance, re-enabling close when that finishes.
 * onCompleted disables close again and hands the intro, per-reward and key animations, in that
 * order, to CompletableRunner, which hides the screen at the end. onDismissed clears that pending
 * work and stops the reward sound.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import com.rentania.utils.notifications.TopBarHelper

class MissionRewardPresenter(
    coroutineScope: CoroutineScope,
    private val rewardType: RewardVisual,
    private val rewardValue: Int,
    private val keys: Int,
    private val startPosition: Position,
    private val keysTargetPosition: Position,
    private val missionRewardListener: KeysRewardListener,
    private val rewardSoundProvider: RewardSoundProvider,
    private val soundManager: NavigationCallbacks,
    private val topBarHelper: TopBarHelper,
) : CoroutinePresenter<MissionRewardView>(coroutineScope), RewardCallbacks {

    private val disposables = CompositeDisposable()

    /**
     * Set only in attachView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var rewardData: List<RewardData>

    override fun attachView(view: MissionRewardView) {
        super.attachView(view)

        rewardData = mutableListOf<RewardData>().apply {
            if (rewardType.isCoins()) {
                add(
                    RewardData(
                        type = RewardItemType.COIN, count = rewardValue
                    )
                )
            } else if (rewardType == RewardVisual.MAGNETS) {
                add(
                    RewardData(
                        type = RewardItemType.MAGNET, count = rewardValue
                    )
                )
            }
            // Keys are always appended last, even when keys is 0.
            add(RewardData(RewardItemType.KEY, keys))
        }

        this.view?.setCloseEnabled(false)

        this.view?.showRewards(rewardData, ::onRewardsShown)
    }

    override fun onDismissed() {
        // Uses clear rather than dispose so the container stays usable.
        disposables.clear()
        rewardSoundProvider.stop()
    }

    private fun onRewardsShown() {
        soundManager.playSound()
        view?.animateAppearance(startPosition, ::enableClose)
    }

    override fun onRewardClaimed(rewardType: RewardItemType, position: Int, size: Int) {
        if (rewardType == RewardItemType.COIN) {
            topBarHelper.animateCoins(position, size)
        }
        // Only the claim at position 0 plays the sound and, for keys, reports the key count to the
        // listener.
        if (position == 0) {
            rewardSoundProvider.playRewardSound()
            if (rewardType == RewardItemType.KEY) {
                missionRewardListener.onKeysRewarded(keys)
            }
        }
    }

    private fun enableClose() {
        view?.setCloseEnabled(true)
    }

    override fun onCompleted() {
        view?.setCloseEnabled(false)
        CompletableRunner.runAll(
            disposables,
            buildList {
                add(createMainRewardCompletable())
                addAll(createRewardCompletables())
                add(createKeyRewardCompletable())
            }.toTypedArray(),
            ::hideScreen,
        )
    }

    private fun createMainRewardCompletable(): Completable {
        // Completes only when the view's intro callback calls onComplete; if no view is attached,
        // it never completes.
        return Completable.j {
            view?.playIntroAnimation {
                it.onComplete()
            }
        }
    }

    private fun hideScreen() {
        view?.hide()
    }

    private fun createRewardCompletables(): List<Completable> {
        // KEY entries are skipped because keys get their own animation toward keysTargetPosition.
        return rewardData.filter { it.type != RewardItemType.KEY }.map { rewardData ->
            Completable.j {
                view?.animateReward(rewardData.type) {
                    it.onComplete()
                }
            }
        }
    }

    private fun createKeyRewardCompletable(): Completable {
        return Completable.j {
            view?.animateKeys(keysTargetPosition) {
                it.onComplete()
            }
        }
    }
}
