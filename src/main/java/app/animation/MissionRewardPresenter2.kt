/*
 * Runs a mission reward screen: it builds the reward cards, plays their appear animation, and on a
 * background tap runs the exit animations before leaving. attachView builds the card list,
 * disables the background, then chains initCards, showContent and enableBg through view end
 * callbacks. onBgClick wraps the hide, reward-fly and key-fly animations as Completables whose
 * emitters finish in the view's end callbacks, and hands them to waitAll with the shared
 * disposables, which detachView clears. Icon-landing callbacks from the view update the top-bar
 * coin counter, play sounds and notify the listener.
 */
package app.animation

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.CompositeDisposable
import app.rx.waitAll
import audio.GameSounds
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.missions.RewardType as MissionRewardType
import com.rentania.utils.Position
import goals.sound.GoalsSoundPlayer
import kotlinx.coroutines.CoroutineScope
import reward.ui.RewardData
import reward.ui.RewardType

class MissionRewardPresenter2(
    coroutineScope: CoroutineScope,
    private val rewardType: MissionRewardType,
    private val rewardValue: Int,
    private val keys: Int,
    private val startPosition: Position,
    private val keysTargetPosition: Position,
    private val missionRewardListener: MissionRewardListener,
    private val rewardSoundProvider: GameSounds,
    private val soundManager: GoalsSoundPlayer,
    private val topBarHelper: CoinsCounter,
) : BasePresenter<RewardScreenView>(coroutineScope), MissionRewardPresenter {
    /**
     * Must be set by attachView before onBgClick reads it through createRewardFlyCompletables.
     */
    private lateinit var rewardData: List<RewardData>
    /**
     * Holds the exit animation subscriptions until detachView clears them.
     */
    private val disposables = CompositeDisposable()

    override fun attachView(view: RewardScreenView) {
        super.attachView(view)

        val list = mutableListOf<RewardData>()
        // Coins are checked before magnets, and any other type adds no reward card, only the key
        // card. Example: coins with rewardValue 50 and keys 3 gives [COIN 50, KEY 3].
        when {
            rewardType.isCoins() -> list += RewardData(RewardType.COIN, rewardValue)
            rewardType == MissionRewardType.MAGNETS -> list += RewardData(RewardType.MAGNET, rewardValue)
        }
        // The key card is always appended last, even when keys is 0.
        list += RewardData(RewardType.KEY, keys)
        rewardData = list

        // The background stays off until the appear sequence reaches enableBg.
        this.view?.setBgEnabled(false)
        this.view?.initCards(rewardData) { showContentThenEnableBg() }
    }

    private fun showContentThenEnableBg() {
        soundManager.playRewardCardAppear()
        view?.showContent(startPosition) { enableBg() }
    }

    private fun enableBg() {
        view?.setBgEnabled(true)
    }

    private fun createHideUiCompletable(): Completable =
            Completable.create {
                emitHideUi(it)
            }

    /**
     * Completes only when the view reports the end of hideUI; with no view attached, hideUI is not
     * called and the emitter never completes.
     */
    private fun emitHideUi(emitter: CompletableEmitter) {
        view?.hideUI {
            completeOnHideUiEnd(emitter)
        }
    }

    private fun completeOnHideUiEnd(emitter: CompletableEmitter) {
        emitter.onComplete()
    }

    private fun exitScreen() {
        view?.exit()
    }

    private fun createKeysFlyCompletable(): Completable =
            Completable.create {
                emitKeysFly(it)
            }

    private fun emitKeysFly(emitter: CompletableEmitter) {
        view?.startKeysFly(keysTargetPosition) {
            completeOnKeysFlyEnd(emitter)
        }
    }

    private fun completeOnKeysFlyEnd(emitter: CompletableEmitter) {
        emitter.onComplete()
    }

    /**
     * One Completable per non-key card, so this list is empty or holds one entry; keys fly
     * separately through createKeysFlyCompletable.
     */
    private fun createRewardFlyCompletables(): List<Completable> =
            rewardData
                    .filter { it.type != RewardType.KEY }
                    .map {
                        Completable.create { emitter ->
                            emitRewardFly(it, emitter)
                        }
                    }

    private fun emitRewardFly(data: RewardData, emitter: CompletableEmitter) {
        view?.startRewardFly(data.type) {
            completeOnRewardFlyEnd(emitter)
        }
    }

    private fun completeOnRewardFlyEnd(emitter: CompletableEmitter) {
        emitter.onComplete()
    }

    override fun onBgClick() {
        // Turns the background off before the exit animations start.
        view?.setBgEnabled(false)
        waitAll(
                disposables,
                createHideUiCompletable(),
                *createRewardFlyCompletables().toTypedArray(),
                createKeysFlyCompletable()
        ) {
            // exitScreen is waitAll's callback for the hide, reward-fly and key-fly animations
            // started together here.
            exitScreen()
        }
    }

    override fun onRewardIconFlyEnd(rewardType: RewardType, position: Int, size: Int) {
        if (rewardType == RewardType.COIN) {
            topBarHelper.flyCoinEnded(position, size)
        }
        // Only the icon at position 0 plays the receive sound and, for keys, reports the full keys
        // count to the listener, so each set of icons triggers these once.
        if (position == 0) {
            rewardSoundProvider.playCoinsReceive()
            if (rewardType == RewardType.KEY) {
                missionRewardListener.onMissionRewardFirstKeyIconFlyEnd(keys)
            }
        }
    }

    override fun onRewardIconsSetFlyStart() {
        rewardSoundProvider.playCoinsExtract()
    }

    override fun detachView() {
        // Pending animation subscriptions are cleared before the base detach.
        disposables.clear()
        super.detachView()
    }
}
