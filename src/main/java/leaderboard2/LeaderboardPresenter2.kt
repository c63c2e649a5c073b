/*
 * Presents a tournament leaderboard. On attach it builds the title and league strip from
 * TournamentManager, then reloads the leaderboard off the main thread and shows it as player rows
 * with group flags and arrow items. When the current player's position changed, the list is first
 * shown with the old entry and then replaced by a list without it. When the view reports a player
 * row removed, a 400 ms timer rebuilds the list at the new position, inserting an edge separator
 * if needed and scrolling there. leaderboardAdapterItems mirrors what the view shows, so each
 * change updates it before notifying the view, and all Rx subscriptions share one
 * CompositeDisposable that detachView clears.
 */
package leaderboard2

import android.net.Uri
import app.errors.FilteringErrorConsumer
import app.leaderboard.AvatarData
import app.leaderboard.League
import app.leaderboard.Player
import app.leaderboard.TournamentResultType
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.tournament.getLeagueIcon
import com.rentania.mpuzzle.android.tournament.getLeagueName
import com.rentania.utils.formatBraces
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.concurrent.TimeUnit
import tournament.TournamentResources

class LeaderboardPresenter2(
    coroutineScope: CoroutineScope,
    private val tournament: TournamentManager,
    private val router: ProfileView,
) : BasePresenter<LeaderboardView>(coroutineScope), LeaderboardPresenter {
    /**
     * Set by populateLeaderboard. Until then it is empty, so avatar or name events that arrive
     * earlier change nothing.
     */
    private var leaderboardAdapterItems: MutableList<LeaderboardItem> = mutableListOf()
    /**
     * Adapter index of my old entry, recorded when a shifted list is shown, and -1 until then.
     * scrollToMe compares my new index with it to decide whether to animate.
     */
    private var myIndex: Int = -1
    /**
     * Holds the event subscriptions, the leaderboard load and the scroll timers.
     */
    private val disposables = CompositeDisposable()

    override fun attachView(view: LeaderboardView) {
        super.attachView(view)

        val leagues = tournament.leagues
        val currentLeague = tournament.league
        val resources = tournament.resources
        val localization = tournament.localization
        val upPlayersCount = tournament.upPlayersCount

        // All five values must be present, or the header, league strip and leaderboard load are
        // skipped. The event subscriptions below still start either way.
        if (leagues != null && currentLeague != null && resources != null && localization != null && upPlayersCount != null) {
            val title = formatBraces(
                localization.titleTemplate,
                localization.getLeagueName(currentLeague)
            )
            val league = buildLeagueItems(leagues, currentLeague, resources)
            view.init(title, tournament.activeTo, upPlayersCount.toInt(), league)

            loadLeaderboard()
        }

        // Events are moved to the main thread because their handlers mutate
        // leaderboardAdapterItems and call the view.
        tournament.onAvatarChanged.observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateAvatar(it) }.also { disposables.add(it) }

        tournament.onNameChanged.observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateName(it) }.also { disposables.add(it) }

        tournament.onActiveTimeFinished.observeOn(AndroidSchedulers.mainThread())
            .subscribe { view.exit() }.also { disposables.add(it) }
    }

    override fun detachView() {
        super.detachView()
        // Also cancels a pending load or scroll timer. clear, not dispose, so the next attachView
        // of a recreated view can subscribe again.
        disposables.clear()
    }

    override fun onCloseClick() {
        view?.exit()
    }

    override fun onInfoClick() {
        router.showInfo()
    }

    override fun onMeClick() {
        router.showProfileEditor()
    }

    /**
     * Re-enables the content that populateLeaderboard disables during a shifted show.
     */
    override fun onPlayerItemAdd(item: PlayerItem) {
        view?.setContentEnabled(true)
    }

    /**
     * Waits 400 ms on the main thread before scrolling to my new row. Clearing disposables on
     * detach cancels a pending timer.
     */
    override fun onPlayerItemRemove(item: PlayerItem) {
        Completable.timer(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { scrollToMe() }.also { disposables.add(it) }
    }

    /**
     * Nothing is shown when this position has no reward.
     */
    override fun onRewardClick(item: PlayerItem) {
        tournament.getReward(item.position)
            ?.also { view?.showRenroZo(item, it) }
    }

    private fun loadLeaderboard() {
        // The player is captured before the refresh, so populateLeaderboard can compare this old
        // position with the refreshed one.
        val currentPlayer = this.tournament.currentPlayer ?: return

        view?.setLoadingVisibility(true)
        // The refresh runs on the io scheduler and its result is handled on the main thread.
        // Errors go through FilteringErrorConsumer to onLoadError.
        tournament.updateLeaderboard()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onLeaderboardLoaded(currentPlayer) },
                FilteringErrorConsumer { onLoadError(it) }
            ).also { disposables.add(it) }
    }

    private fun onLeaderboardLoaded(currentPlayer: Player) {
        view?.setLoadingVisibility(false)
        populateLeaderboard(currentPlayer)
    }

    /**
     * The error goes to the router and the loading indicator is hidden, leaving any shown list as
     * it was.
     */
    private fun onLoadError(err: Throwable) {
        router.showError()
        view?.setLoadingVisibility(false)
    }

    private fun populateLeaderboard(oldMe: Player) {
        val players = this.tournament.players
        val currentPlayer = this.tournament.currentPlayer
        val resources = this.tournament.resources
        // With incomplete data nothing is shown, though onLeaderboardLoaded has already hidden the
        // loading indicator.
        if (players == null || currentPlayer == null || resources == null) return

        // if my position changed, list my old entry instead of the current one
        val shift = currentPlayer.position != oldMe.position
        // The swap uses Player equality to find and remove the refreshed entry for me.
        val sortPlayers: List<Player> = if (shift) {
            players.toMutableList().apply {
                remove(currentPlayer)
                add(oldMe)
                sortWith(playerComparator(currentPlayer))
            }
        } else {
            players.sortedWith(playerComparator(currentPlayer))
        }

        leaderboardAdapterItems =
            buildItemsWithDividers(sortPlayers, oldMe, resources).toMutableList()

        // The callback runs once the view has shown the list, and it only acts in the shifted
        // case.
        view?.showLeaderboard(leaderboardAdapterItems) {
            if (shift) {
                // remember where my old entry is
                myIndex = leaderboardAdapterItems.indexOfFirst { it is PlayerItem && it.isMe }
                view?.setContentEnabled(false)

                // replace the items with the list without my old entry
                val string = sortPlayers.toMutableList().apply { remove(oldMe) }
                val newAdapterItems = buildItemsWithDividers(string, oldMe, resources)
                // replaceItems passes the list just shown and this one to the view, so my old row
                // is the difference between them.
                replaceItems(newAdapterItems)
            }
        }

        tournament.handleLeaderboardShow()
    }

    /**
     * Orders by position, and on equal positions puts the current player first because false sorts
     * before true. Example: me and another player both at 3 gives me, then the other player.
     */
    private fun playerComparator(currentPlayer: Player): Comparator<Player> =
        compareBy<Player>({ it.position }, { it.id != currentPlayer.id })

    /**
     * Rebuilds the list from the refreshed players and scrolls to my row. Animation is needed when
     * my index differs from myIndex, or when my row is first or last. In those two cases a
     * separator is first inserted at that edge of the shown list.
     */
    private fun scrollToMe() {
        val players = tournament.players
        val currentPlayer = tournament.currentPlayer
        val resources = tournament.resources
        if (players == null || currentPlayer == null || resources == null) return

        val comparator = playerComparator(currentPlayer)
        val newItems =
            buildItemsWithDividers(players.sortedWith(comparator), currentPlayer, resources)
        val itemIndex = newItems.indexOfFirst { it is PlayerItem && it.isMe }
        var needAnimation = itemIndex != myIndex
        // Example: moving to the top gives itemIndex 0, so a separator goes in at index 0 of the
        // shown list before scrolling to index 0.
        if (itemIndex == 0) {
            insertItem(0, LeaderboardSeparator(true))
            needAnimation = true
        } else if (itemIndex == newItems.lastIndex) {
            // Appended after the currently shown items, whose count can differ from newItems.
            insertItem(leaderboardAdapterItems.size, LeaderboardSeparator(false))
            needAnimation = true
        }

        if (needAnimation) {
            // After the scroll the shown list is replaced by newItems, which has no separator, so
            // any inserted separator is removed.
            view?.scrollToIndex(itemIndex) { refreshAfterScroll(newItems) }
        } else {
            replaceItems(newItems)
        }
    }

    private fun refreshAfterScroll(newItems: List<LeaderboardItem>) {
        replaceItems(newItems)
    }

    private fun updateAvatar(avatarData: AvatarData) {
        // Only my row changes. If no row has isMe, as before the first load, the event is ignored.
        val index = leaderboardAdapterItems.indexOfFirst { it is PlayerItem && it.isMe }
        if (index != -1) {
            val oldItem = leaderboardAdapterItems[index] as PlayerItem
            val newItem = oldItem.copy(
                avatar = tournament.getAvatarUri(avatarData),
                frame = tournament.getFrameUri(avatarData)
            )
            leaderboardAdapterItems[index] = newItem
            view?.notifyItemChanged(newItem, ProfileField.AVATAR)
        }
    }

    private fun updateName(name: String) {
        val index = leaderboardAdapterItems.indexOfFirst { it is PlayerItem && it.isMe }
        if (index != -1) {
            val oldItem = leaderboardAdapterItems[index] as PlayerItem
            val newItem = oldItem.copy(name = name)
            leaderboardAdapterItems[index] = newItem
            view?.notifyItemChanged(newItem, ProfileField.NAME)
        }
    }

    private fun insertItem(position: Int, item: LeaderboardItem) {
        leaderboardAdapterItems.add(position, item)
        view?.notifyItemInserted(position)
    }

    /**
     * The old list is copied before clear, so the view receives the previous contents rather than
     * the same emptied list.
     */
    private fun replaceItems(newItems: List<LeaderboardItem>) {
        val oldItems = leaderboardAdapterItems.toList()
        leaderboardAdapterItems.clear()
        leaderboardAdapterItems.addAll(newItems)
        view?.updateItems(oldItems, newItems)
    }

    private fun createPlayerItem(
        player: Player,
        isMe: Boolean,
        pointsIcon: File,
        avatarUri: Uri?,
        frameUri: Uri?,
    ): PlayerItem {
        // A position with no result type counts as SAME.
        val result = tournament.getResult(player.position) ?: TournamentResultType.SAME
        return PlayerItem(
            id = player.id,
            position = player.position,
            resultType = result,
            name = player.name.orEmpty(),
            avatar = avatarUri,
            frame = frameUri,
            points = player.score,
            pointsIcon = pointsIcon,
            reward = tournament.getReward(player.position),
            isMe = isMe
        )
    }

    /**
     * Marks the first and last row of each result group, then adds arrow items. Example with rows
     * U U S D D: an up arrow goes after index 1 and a down arrow before the first D, giving U U up
     * S down D D.
     */
    private fun buildItemsWithDividers(
        players: List<Player>,
        currentPlayer: Player,
        resources: TournamentResources,
    ): List<LeaderboardItem> {
        val pointsIcon = resources.finalAnimationCurrencyEnroll

        val playerItemList = createPlayerItems(players, currentPlayer.id, pointsIcon)
        playerItemList.firstOrNull { it.resultType == TournamentResultType.UP }?.isFirstInGroup = true
        playerItemList.lastOrNull { it.resultType == TournamentResultType.UP }?.isLastInGroup = true
        playerItemList.firstOrNull { it.resultType == TournamentResultType.SAME }?.isFirstInGroup = true
        playerItemList.lastOrNull { it.resultType == TournamentResultType.SAME }?.isLastInGroup = true
        playerItemList.firstOrNull { it.resultType == TournamentResultType.DOWN }?.isFirstInGroup = true
        playerItemList.lastOrNull { it.resultType == TournamentResultType.DOWN }?.isLastInGroup = true

        val newList = mutableListOf<LeaderboardItem>().also { it.addAll(playerItemList) }

        // set arrow up
        val lastUpIndex = newList.indexOfLast {
            it is PlayerItem && it.resultType == TournamentResultType.UP && it.isLastInGroup
        }
        // No up arrow when the last UP row is also the last item, because nothing follows it.
        if (lastUpIndex != -1 && lastUpIndex != newList.lastIndex) {
            newList.add(lastUpIndex + 1, ArrowItem(Direction.UP))
        }

        // set arrow down
        val firstDownIndex = newList.indexOfFirst {
            it is PlayerItem && it.resultType == TournamentResultType.DOWN && it.isFirstInGroup
        }
        if (firstDownIndex != -1) {
            newList.add(firstDownIndex, ArrowItem(Direction.DOWN))
        }

        return newList
    }

    /**
     * Leagues after the current one are active and earlier ones inactive. Example: three leagues
     * with the current one at index 1 give inactive, current, active. If currentLeague is not in
     * the list its index is -1, so every league is active.
     */
    private fun buildLeagueItems(
        leagues: List<League>,
        currentLeague: League,
        resources: TournamentResources,
    ): List<LeagueEntry> {
        val currentLeagueIndex = leagues.indexOf(currentLeague)

        return leagues.mapIndexed { index, league ->
            val leagueIcon = resources.getLeagueIcon(league)
            if (index == currentLeagueIndex) {
                CurrentLeagueItem(leagueIcon)
            } else {
                val isActive = index > currentLeagueIndex
                LeagueItem(leagueIcon, isActive)
            }
        }
    }

    private fun createPlayerItems(
        players: List<Player>,
        currentPlayerId: String,
        pointsIcon: File,
    ): MutableList<PlayerItem> {
        val botAvatars = tournament.botAvatarIds
        val botFrames = tournament.botFrameIds
        return players.mapTo(mutableListOf()) { player ->
            val avatarData = player.avatarData
            // Masking the sign bit keeps the hash non-negative for the modulo below. The same id
            // therefore always picks the same bot avatar and frame.
            val idCode = player.id.hashCode() and Int.MAX_VALUE

            // The player's own avatar data wins, then a bot pick, then the default.
            val avatarUri = if (avatarData != null) {
                tournament.getAvatarUri(avatarData)
            } else if (player.isBot) {
                // Example: idCode 10 with 4 bot avatars picks index 2.
                val index = idCode % botAvatars.size
                tournament.getAvatarUri(botAvatars[index])
            } else {
                tournament.getAvatarUri(tournament.defaultAvatarId)
            }

            val frameUri = if (avatarData != null) {
                tournament.getFrameUri(avatarData)
            } else if (player.isBot) {
                val frameIndex = idCode % botFrames.size
                tournament.getFrameUri(botFrames[frameIndex])
            } else {
                tournament.getFrameUri(tournament.defaultFrameId)
            }

            createPlayerItem(
                player = player,
                isMe = player.id == currentPlayerId,
                pointsIcon = pointsIcon,
                avatarUri = avatarUri,
                frameUri = frameUri,
            )
        }
    }
}
