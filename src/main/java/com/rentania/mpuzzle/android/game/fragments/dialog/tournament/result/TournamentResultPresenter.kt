/*
 * Drives the tournament result dialog. attachView gathers the new league, up to two leagues on
 * each side, their icons, the reward and a localized title into one TournamentResultData and shows
 * it. After a delay it plays the animation that matches the result. Confirm handles the result,
 * grants coins and magnets, and opens the reward screen. The shared CompositeDisposable holds the
 * pending delayed animation and is cleared on each attach and on detach.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result

import io.reactivex.disposables.CompositeDisposable
import app.leaderboard.League
import app.leaderboard.TournamentResultType
import app.leaderboard.TournamentResultType.DOWN
import app.leaderboard.TournamentResultType.SAME
import app.leaderboard.TournamentResultType.UP
import app.leaderboard.TournamentReward
import app.rx.delay
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsActionData
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.boosts.data.BoostType as DataBoostType
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.tournament.getLeagueIcon
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.formatBraces
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tournament.LocalizedStrings

class TournamentResultPresenter(
    coroutineScope: CoroutineScope,
    private val result: TournamentResultType,
    private val league: League,
    private val position: Int,
    private val tournament: TournamentManager,
    private val router: TournamentRewardRouter,
    private val coinsManager: CoinsManager,
    private val boostsManager: BoostsManager,
) : BasePresenter<TournamentResultView>(coroutineScope), TournamentResultPresenterApi {

    /**
     * Holds the delayed animation subscription, so a clear cancels an animation that has not
     * started yet.
     */
    private val handler = CompositeDisposable()

    override fun onConfirmClick() {
        // Disabled first so a repeated tap cannot run handleResult and grant the reward again; no
        // shown code enables it again.
        view?.setConfirmEnabled(false)
        tournament.handleResult()
        val reward = tournament.getReward(league, position)
        // With no reward the dialog exits at once. Otherwise a coroutine adds the reward and only
        // then routes to the reward screen. launch returns a Job, so exit is not called on this
        // path.
        if (reward == null || coroutineScope.launch {
                grantReward(reward)
                router.showReward(reward)
            } == null) {
            view?.exit()
        }
    }

    override fun onRewardClose() {
        view?.exit()
    }

    override fun attachView(view: TournamentResultView) {
        super.attachView(view)
        // Drops any animation still pending from an earlier attach before a new one is scheduled.
        handler.clear()

        val newLeague = tournament.getNewLeague(league, result)
        val resources = tournament.resources
        val localization = tournament.localization
        // If any of these is missing, init is never called and no animation is scheduled.
        if (newLeague == null || resources == null || localization == null) {
            return
        }
        // Leagues one and two steps below and above the current one
        val prevLeague = tournament.getNewLeague(league, DOWN)
        // A null step ends the chain, so prevPrevLeague is null whenever prevLeague is; the same
        // holds upward.
        val prevPrevLeague = prevLeague?.let { tournament.getNewLeague(it, DOWN) }
        val nextLeague = tournament.getNewLeague(league, UP)
        val nextNextLeague = nextLeague?.let { tournament.getNewLeague(it, UP) }

        val reward = tournament.getReward(league, position)
        val currentLeagueIcon = resources.getLeagueIcon(league)
        val prevLeagueIcon = prevLeague?.let { resources.getLeagueIcon(it) }
        val prevPrevLeagueIcon = prevPrevLeague?.let { resources.getLeagueIcon(it) }
        val nextLeagueIcon = nextLeague?.let { resources.getLeagueIcon(it) }
        val nextNextLeagueIcon = nextNextLeague?.let { resources.getLeagueIcon(it) }

        val viewData = TournamentResultData(
            result = result,
            reward = reward,
            currentLeagueIcon = currentLeagueIcon,
            prevLeagueIcon = prevLeagueIcon,
            prevPrevLeagueIcon = prevPrevLeagueIcon,
            nextLeagueIcon = nextLeagueIcon,
            nextNextLeagueIcon = nextNextLeagueIcon,
            message = buildTitle(newLeague, position, localization),
            needShine = result == UP
        )
        view.init(viewData)

        // The identity check skips the animation if the view was detached or replaced during the
        // 500 ms wait.
        delay(ANIMATION_DELAY, handler) { if (this.view === view) applyResult(viewData, view) }
    }

    /**
     * Drops a pending animation and its hold on the view; attachView schedules it anew.
     */
    override fun detachView() {
        handler.clear()
        super.detachView()
    }

    /**
     * Picks the title by result from the new league's level, then fills its brace placeholder with
     * the place, for example position 3.
     */
    private fun buildTitle(league: League, place: Int, localization: LocalizedStrings): String {
        val title = when (result) {
            UP -> buildUpTitle(league, localization)
            DOWN -> buildDownTitle(league, localization)
            SAME -> buildSameTitle(league, localization)
        }
        return title.formatBraces(place)
    }

    private fun buildUpTitle(league: League, localization: LocalizedStrings): String {
        return localization.titleResultUp(league.level)
    }

    private fun buildDownTitle(league: League, localization: LocalizedStrings): String {
        return localization.titleResultDown(league.level)
    }

    private fun buildSameTitle(league: League, localization: LocalizedStrings): String {
        return localization.titleResultSame(league.level)
    }

    private fun applyResult(data: TournamentResultData, view: TournamentResultView) {
        when (data.result) {
            UP -> {
                // Shimmer starts only after the left rotation ends, while the shine shows at once.
                view.rotateLeaguesLeft { startShimmer(view) }
                view.showShine()
            }
            DOWN -> {
                view.rotateLeaguesRight()
            }
            SAME -> {
                view.shakeLeagues()
            }
        }
    }

    private fun startShimmer(view: TournamentResultView) {
        view.showShimmer()
    }

    /**
     * Coins are added first. Then reward.magnets magnet boosts are added, tagged with the
     * tournament source.
     */
    private suspend fun grantReward(reward: TournamentReward) {
        coinsManager.addTournamentReward(reward)
        boostsManager.addBoost(
            BoostType.MAGNET,
            reward.magnets,
            BoostsActionData(DataBoostType.TOURNAMENT)
        )
    }

    companion object {
        /**
         * Delay in milliseconds between the view's init and the result animation.
         */
        private const val ANIMATION_DELAY = 500L
    }
}
