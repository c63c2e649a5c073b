/*
 * Presents a finished tournament's result: attachView gathers the adjacent league, the reward, up
 * to five league logos and a localized title from tournament, passes them to the view as one
 * TournamentResultData, then queues a direction-specific view call. onConfirmClick consumes the
 * result and, when a reward exists, claims it in presenterScope before telling router; otherwise,
 * like detachView2, it calls onStart4 on the view. The result direction picks the title, the shine
 * mode and the delayed call alike.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.boosts.BoostsActionData
import com.rentania.mpuzzle.android.boosts.BoostsManager
import app.leaderboard.League
import app.leaderboard.TournamentReward

internal class TournamentResultPresenter(
    coroutineScope: CoroutineScope,
    private val result: ScrollDirection,
    private val league: League,
    private val position: Int,
    private val tournament: Tournament,
    private val router: RewardListener4,
    private val coinsManager: RewardListener5,
    private val boostsManager: BoostsManager,
) : BasePresenter<TournamentResultContract.View>(coroutineScope), ChampionshipFinishPresenter {

    private val delayQueue = CompositeDisposable()

    override fun attachView(view: TournamentResultContract.View) {
        super.attachView(view)
        // This local league is the neighbour in the result direction and is used only for the
        // title; the logos and the reward use this.league.
        val league = tournament.getAdjacentLeague(league, result)
        val resources = tournament.getResources()
        val localization = tournament.getTitleStrings()
        // When any lookup is null the view gets no data and no delayed action is queued.
        if (league == null || resources == null || localization == null) return

        val upDownLeague = tournament.getAdjacentLeague(this.league, ScrollDirection.DOWN)
        // When no league is returned below, both lower logos end up null; the upper chain behaves
        // the same way.
        val down2Down2League = upDownLeague?.let { tournament.getAdjacentLeague(it, ScrollDirection.DOWN) }
        val upLeague = tournament.getAdjacentLeague(this.league, ScrollDirection.UP)
        val up2Up2League = upLeague?.let { tournament.getAdjacentLeague(it, ScrollDirection.UP) }

        val reward = tournament.getRewardFor(this.league, position)
        val currentLeagueLogo = resources.findLeagueFile(this.league)
        val downLeagueLogo = upDownLeague?.let(resources::findLeagueFile)
        val down2Down2LeagueLogo = down2Down2League?.let(resources::findLeagueFile)
        val upLeagueLogo = upLeague?.let(resources::findLeagueFile)
        val up2Up2LeagueLogo = up2Up2League?.let(resources::findLeagueFile)
        val title = buildPlaceTitle(league, position, localization)

        val data =
            TournamentResultData(
                result = result,
                reward = reward,
                currentLeagueLogo = currentLeagueLogo,
                down1LeagueLogo = downLeagueLogo,
                down2LeagueLogo = down2Down2LeagueLogo,
                up1LeagueLogo = upLeagueLogo,
                up2LeagueLogo = up2Up2LeagueLogo,
                title = title,
                shineMode = result == ScrollDirection.UP,
            )

        view.setData(data)

        // Queued on delayQueue with delayMs 500; the branch reads data.result, which holds the
        // same value as result.
        addDelayedAction(delayMs = 500L, delayQueue) {
            when (data.result) {
                ScrollDirection.UP -> {
                    view.setOnEndListener(view::onPause2)
                    view.onResume2()
                }
                ScrollDirection.DOWN -> view.onStop()
                ScrollDirection.SAME -> view.onReset()
            }
        }
    }

    override fun detachView2() {
        view?.onStart4()
    }

    override fun onConfirmClick() {
        view?.setEnabled(false)

        // The result is consumed before the reward is looked up again from the same league and
        // position.
        tournament.consumeResult()

        val reward = tournament.getRewardFor(league, position)
        if (reward != null) {
            // router hears of the reward only after claimReward returns, so a failure inside it
            // skips the notification.
            presenterScope.launch {
                claimReward(reward)
                router.onRewardClaimed(reward)
            }
        } else {
            view?.onStart4()
        }
    }

    private suspend fun claimReward(
        reward: TournamentReward
    ) {
        coinsManager.addReward(
            reward = reward,
        )

        // The boost is activated only after addReward returns, so if that call throws, no magnets
        // are granted.
        boostsManager.activateBoost(
            type = BoostType.MAGNET,
            amount = reward.magnets,
            actionData = BoostsActionData(
                source = PromoType.TOURNAMENT,
            )
        )
    }

    private fun getDownTitle(
        league: League,
        titleStrings: TitleStrings,
    ) = titleStrings.getResultDownTitle(league.id)

    private fun buildPlaceTitle(
        league: League,
        position: Int,
        titleStrings: TitleStrings,
    ): String {
        val title = when (result) {
            ScrollDirection.UP -> getUpTitle(league, titleStrings)
            ScrollDirection.DOWN -> getDownTitle(league, titleStrings)
            ScrollDirection.SAME -> getSameTitle(league, titleStrings)
        }

        // position is passed as the format argument, so the localized title can show the final
        // place.
        return title.formatWithArgs(position)
    }

    private fun getSameTitle(
        league: League,
        titleStrings: TitleStrings,
    ) = titleStrings.getResultSameTitle(league.id)

    private fun getUpTitle(
        league: League,
        titleStrings: TitleStrings,
    ) = titleStrings.getResultUpTitle(league.id)

    companion object
}
