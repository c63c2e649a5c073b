/*
 * Drives a tournament leaderboard screen: on attach it shows the season title and league strip,
 * then loads the leaderboard on the io scheduler and submits a list of rows to the view. The rows
 * live in leaderboardAdapterItems, which refreshItems, setItems, insertItem and the avatar and
 * name handlers all change on the main thread. When a load shows that the current player's
 * position changed, the list is first drawn with the pre-load record. That row is then removed,
 * and after onItemAdded a 400 ms timer runs scrollToHighlighted, which rebuilds from fresh data,
 * pads list edges with placeholders and animates. Subscriptions are collected in one
 * CompositeDisposable that detachView disposes.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import android.net.Uri
import java.io.File
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import leaderboard2.Direction
import listitems.DividerItem
import leaderboard2.LeagueItem

/**
 * Serves as the presenter for LeaderboardView and also receives the ItemListView2 callbacks for
 * loading, closing and row events.
 */
internal class LeaderboardPresenter(
    coroutineScope: CoroutineScope,
    private val tournament: Tournament,
    private val router: Router,
) : BasePresenter2<LeaderboardView>(coroutineScope), ItemListView2 {

    /**
     * Assigned only in refreshItems. The name and avatar handlers read it; until the first load
     * completes it is empty, so such an event changes nothing.
     */
    private var leaderboardAdapterItems: MutableList<ListItem3> = mutableListOf()

    private val disposables = CompositeDisposable()
    /**
     * Row index of the current player in the list drawn with the pre-load record; it is set only
     * in refreshItems' submit callback and stays -1 otherwise. scrollToHighlighted animates
     * whenever the fresh index differs from it.
     */
    private var highlightedIndex = -1

    /**
     * The title, league strip and first load happen only when all five tournament values are
     * non-null, but the three event subscriptions below are set up in every case.
     */
    override fun attachView(view: LeaderboardView) {
        super.attachView(view)

        val leagues = tournament.leagues
        val leaderboardRecord = tournament.currentLeague
        val resources = tournament.resources
        val currentSeason = tournament.season
        val leaguesVisibleFrom = tournament.leaguesVisibleFrom

        if (leagues != null && leaderboardRecord != null && resources != null && currentSeason != null && leaguesVisibleFrom != null) {
            val leaguesVisibleFromInt = leaguesVisibleFrom.toInt()

            // The season's title template is filled with the localized name of the current league.
            val title = formatWithArgs(currentSeason.titleTemplate, getLocalizedLeagueName(currentSeason, leaderboardRecord))
            val leagueItems = buildLeagueItems(leagues, leaderboardRecord, resources)
            view.showLeagues(title, tournament.headerData, leaguesVisibleFromInt, leagueItems)
            refreshLeaderboard()
        }

        // Handlers run on the main thread because they change leaderboardAdapterItems and call the
        // view.
        tournament.observeAvatarChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::replaceAvatar)
            .also(disposables::a)

        tournament.observeNameChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::replaceName)
            .also(disposables::a)

        tournament.observeCloseEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { view.clearContent() }
            .also(disposables::a)
    }

    override fun detachView() {
        super<BasePresenter2>.detachView()
        disposables.dispose()
    }

    override fun showLoading() {
        router.showLoading()
    }

    override fun hideLoading() {
        router.hideLoading()
    }

    override fun onCloseClick() {
        view?.clearContent()
    }

    override fun onItemAdded(item: PlayerItem) {
        // Waits 400 ms on the main thread, then rebuilds and scrolls from the tournament's current
        // data.
        Completable.timer(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .y(::scrollToHighlighted)
            .also(disposables::a)
    }

    override fun onItemDeleted(item: PlayerItem) {
        // Turns the button back on after refreshItems turned it off for a position change.
        view?.setButtonEnabled(true)
    }

    override fun onItemClicked(item: PlayerItem) {
        // The reward is looked up by the row's position; a click on a row with no reward does
        // nothing.
        val reward = tournament.getReward(item.position)
        if (reward != null) {
            view?.showReward(item, reward)
        }
    }

    private fun refreshLeaderboard() {
        // This record is the snapshot from before the load; refreshItems compares it with the
        // reloaded current player to detect a position change. Without a current player nothing is
        // loaded and visibility is not touched.
        val myItemRecord = tournament.getCurrentPlayer() ?: return
        view?.setVisible(true)
        tournament.loadLeaderboard()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .z(
                {
                    view?.setVisible(false)
                    refreshItems(myItemRecord)
                },
                DefaultErrorConsumer {
                    // On failure the router is told and visibility is reset just as on success.
                    router.onLoadFailed()
                    view?.setVisible(false)
                }
            )
            .also(disposables::a)
    }

    private fun replaceName(name: String) {
        // Only the first row marked isMe is replaced; if there is none, as before the first load,
        // nothing happens.
        val index = leaderboardAdapterItems.indexOfFirst { it is PlayerItem && it.isMe }
        if (index != -1) {
            // The row is replaced by a copy instead of being changed in place, and the view is
            // told which field changed.
            val updatedItem = (leaderboardAdapterItems[index] as PlayerItem).copy(
                name = name,
            )
            leaderboardAdapterItems[index] = updatedItem
            view?.onItemChanged(updatedItem, EditableField.NAME)
        }
    }

    private fun replaceAvatar(avatarData: AvatarData) {
        val index = leaderboardAdapterItems.indexOfFirst { it is PlayerItem && it.isMe }
        if (index != -1) {
            val updatedItem = (leaderboardAdapterItems[index] as PlayerItem).copy(
                avatar = tournament.getAvatarUri(avatarData),
                frame = tournament.getFrameUri(avatarData),
            )
            leaderboardAdapterItems[index] = updatedItem
            view?.onItemChanged(updatedItem, EditableField.AVATAR)
        }
    }

    private fun createPlayerItem(
        player: ItemRecord,
        isMe: Boolean,
        pointsIcon: File,
        avatarUri: Uri,
        frameUri: Uri,
    ): PlayerItem {
        // A missing result type falls back to SAME, so such a row joins the middle group; a null
        // name becomes an empty string.
        return PlayerItem(
            player.id,
            player.position,
            tournament.getResultType(player.position) ?: ScrollDirection.SAME,
            player.name.orEmpty(),
            avatarUri,
            frameUri,
            player.points,
            pointsIcon,
            tournament.getReward(player.position),
            isMe,
        )
    }

    private fun createPlayerItems(
        players: List<ItemRecord>,
        currentPlayerId: String,
        pointsIcon: File,
    ): List<PlayerItem> {
        val avatarOptions = tournament.avatarIds
        val frameOptions = tournament.frameIds

        // Explicit avatarData wins; otherwise a random option is picked by hash, or the defaults
        // are used. For example a hashCode of -5 becomes 2147483643 after the mask, and with 4
        // options 2147483643 % 4 gives index 3.
        return players.map { itemRecord ->
            val avatarData = itemRecord.avatarData
            // Non-negative hash so each player keeps the same option
            val hash = itemRecord.id.hashCode() and 0x7fffffff

            val avatar = if (avatarData != null) {
                tournament.getAvatarUri(avatarData)
            } else {
                if (itemRecord.hasRandomAvatar) {
                    tournament.getAvatarUriById(avatarOptions[hash % avatarOptions.size])
                } else {
                    tournament.getAvatarUriById(tournament.defaultAvatarId)
                }
            }

            val frame = if (avatarData != null) {
                tournament.getFrameUri(avatarData)
            } else {
                if (itemRecord.hasRandomAvatar) {
                    tournament.getFrameUriById(frameOptions[hash % frameOptions.size])
                } else {
                    tournament.getFrameUriById(tournament.defaultFrameId)
                }
            }

            createPlayerItem(itemRecord, itemRecord.id == currentPlayerId, pointsIcon, avatar, frame)
        }
    }

    private fun buildLeagueItems(
        leagues: List<TournamentLeague>,
        currentLeague: TournamentLeague,
        resources: TournamentResources,
    ): List<ListItem4> {
        // If the current league is not in the list, the index is -1 and every league becomes a
        // LeagueItem with the flag true.
        val indexOfCurrentLeague = leagues.indexOf(currentLeague)
        return leagues.mapIndexed { index, league ->
            val leagueIcon = findLeagueFile(resources, league)
            // Only the current league is an ImageItem; the others carry whether they come after
            // it.
            if (index == indexOfCurrentLeague) {
                ImageItem(leagueIcon)
            } else {
                LeagueItem(leagueIcon, index > indexOfCurrentLeague)
            }
        }
    }

    private fun buildListItems(
        players: List<ItemRecord>,
        currentPlayer: ItemRecord,
        resources: TournamentResources,
    ): List<ListItem3> {
        val pointsIcon = resources.getFinalAnimationCurrencyEnrollFile()
        val items = createPlayerItems(players, currentPlayer.id, pointsIcon)

        // Group edges are set on the first and last row of each result type in list order; a group
        // of one row is both first and last.
        items.firstOrNull { it.resultType == ScrollDirection.UP }?.isFirstInGroup = true
        items.lastOrNull { it.resultType == ScrollDirection.UP }?.isLastInGroup = true
        items.firstOrNull { it.resultType == ScrollDirection.SAME }?.isFirstInGroup = true
        items.lastOrNull { it.resultType == ScrollDirection.SAME }?.isLastInGroup = true
        items.firstOrNull { it.resultType == ScrollDirection.DOWN }?.isFirstInGroup = true
        items.lastOrNull { it.resultType == ScrollDirection.DOWN }?.isLastInGroup = true

        val finalItems: MutableList<ListItem3> = ArrayList(items)

        // The UP divider goes after the last UP row unless that row ends the list. It is inserted
        // before the DOWN index is searched, so that index already counts the shift: [UP, UP,
        // SAME, DOWN] becomes [UP, UP, divider, SAME, divider, DOWN].
        val lastUpItemIndex = finalItems.indexOfLast { it is PlayerItem && it.resultType == ScrollDirection.UP && it.isLastInGroup }
        if (lastUpItemIndex != -1 && lastUpItemIndex != finalItems.lastIndex) {
            finalItems.add(lastUpItemIndex + 1, DividerItem(Direction.UP))
        }

        val firstDownItemIndex = finalItems.indexOfFirst { it is PlayerItem && it.resultType == ScrollDirection.DOWN && it.isFirstInGroup }
        if (firstDownItemIndex != -1) {
            finalItems.add(firstDownItemIndex, DividerItem(Direction.DOWN))
        }

        return finalItems
    }

    private fun refreshItems(myItemRecord: ItemRecord) {
        // If any of the three values is missing, the list and the view are left unchanged.
        val players = tournament.players ?: return
        val currentPlayer = tournament.getCurrentPlayer() ?: return
        val resources = tournament.resources ?: return

        val isNewRoundStarted = currentPlayer.position != myItemRecord.position

        // On a position change the old result is shown first, then animated to the new one
        val itemsMissingMyResult = if (isNewRoundStarted) {
            // The reloaded record is swapped for the pre-load one, so the player's row first
            // appears at the old position; ties are sorted with the id matching currentPlayer
            // first.
            players.toMutableList().also { mutable ->
                mutable.remove(currentPlayer)
                mutable.add(myItemRecord)
                mutable.sortWith(comparePlayers(currentPlayer))
            }
        } else {
            players.sortedWith(comparePlayers(currentPlayer))
        }

        // The pre-load record decides which row is marked isMe.
        leaderboardAdapterItems = buildListItems(itemsMissingMyResult, myItemRecord, resources).toMutableList()
        // After the view has taken the list, a changed position records the old row index and
        // turns the button off. It then diffs to a list without the pre-load record, so that row
        // is removed; scrollToHighlighted later builds the list with the fresh record.
        view?.submitLeaderboard(leaderboardAdapterItems) {
            if (isNewRoundStarted) {
                highlightedIndex = leaderboardAdapterItems.indexOfFirst { it is PlayerItem && it.isMe }
                view?.setButtonEnabled(false)
                val adaptedMyResults = itemsMissingMyResult.toMutableList()
                adaptedMyResults.remove(myItemRecord)
                val newItems = buildListItems(adaptedMyResults, myItemRecord, resources)
                setItems(newItems)
            }
        }
        // Called after every successful load, whether or not the position changed.
        tournament.onLeaderboardShown()
    }

    private fun scrollToHighlighted() {
        val players = tournament.players ?: return
        val currentPlayer = tournament.getCurrentPlayer() ?: return
        val resources = tournament.resources ?: return

        val items = buildListItems(players.sortedWith(comparePlayers(currentPlayer)), currentPlayer, resources)
        val index = items.indexOfFirst { it is PlayerItem && it.isMe }

        var animationDelay = index != highlightedIndex
        // When the player's row is first or last, a placeholder is added at that edge of the
        // current list and scrolled to, and animation is forced. The placeholder is not in items,
        // so the later setItems diff drops it.
        if (index == 0) {
            insertItem(0, PlaceholderItem(true))
            animationDelay = true
        } else if (index == items.lastIndex) {
            insertItem(leaderboardAdapterItems.size, PlaceholderItem(false))
            animationDelay = true
        }

        if (animationDelay) {
            view?.animateToPosition(index) {
                setItems(items)
            }
        } else {
            setItems(items)
        }
    }

    /**
     * Changes the list in place and scrolls without sending a diff.
     */
    private fun insertItem(position: Int, item: ListItem3) {
        leaderboardAdapterItems.add(position, item)
        view?.scrollToPosition(position)
    }

    private fun setItems(newItems: List<ListItem3>) {
        // Copied before clear, otherwise oldItems would empty along with the list.
        val oldItems = leaderboardAdapterItems.toList()
        leaderboardAdapterItems.clear()
        leaderboardAdapterItems.addAll(newItems)
        view?.dispatchDiff(oldItems, newItems)
    }

    // Sorted by position; among equal positions the given player comes first
    private fun comparePlayers(player: ItemRecord): Comparator<ItemRecord> {
        // Sorts by position ascending, then false before true, so the matching id comes first: of
        // two players at position 3, the one with player's id is placed first.
        return compareBy(
            { it.position },
            { it.id != player.id },
        )
    }
}
