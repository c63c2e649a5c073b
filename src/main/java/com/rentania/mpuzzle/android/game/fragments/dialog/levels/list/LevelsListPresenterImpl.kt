/*
 * Presenter for the levels list dialog. On attach it zips the player's level, exp, level groups
 * and pack completeness into one Single on the io scheduler, builds a flat list of pack titles,
 * reached levels and locked levels, and shows it on the main thread. Pending level-ups in state
 * drive a chain of callbacks: scroll to the first locked item, lock controls, open the level-up,
 * then on exit unlock that item, move the avatar, jump the reward icon and scroll on. Timed steps
 * use delay with disposables, so detachView cancels them.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

import app.levels.LevelUpInfo
import app.levels.LevelsGroup
import app.rx.delay
import app.screen.ScreenType
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.puzzle.NorsaTia
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.utils.analytics.EvritoAnalyticsManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.levelitems.ListItem
import ui.levelitems.LevelItem
import ui.levelitems.LevelLockedItem
import ui.levelitems.PackTitleItem

class LevelsListPresenterImpl(
    coroutineScope: CoroutineScope,
    override var state: LevelsListState,
    private val openedFrom: ScreenType,
    private val levelManager: LevelManager,
    private val statsManager: StatsRepository,
    private val router: LevelsListRouter,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val tournament: TournamentManager
): BasePresenter<LevelsListView>(coroutineScope), LevelsListView2 {

    companion object {}

    /**
     * Assigned in onDataLoaded; click handlers and animation callbacks read it and would throw if
     * called before loading succeeds.
     */
    private lateinit var levelsData: LevelsListData
    /**
     * Positions in this list are passed to the view as adapter indexes, so in-place replacements
     * here must match what the view shows.
     */
    private lateinit var items: MutableList<ListItem>
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * False when levelUps is null or no entry targets this level number.
     */
    private fun hasLevelUpAt(levelNumber: Int): Boolean {
        return state.levelUps?.firstOrNull { it.level == levelNumber } != null
    }

    override fun attachView(view: LevelsListView) {
        super.attachView(view)

        initAvatar()

        // doOnSuccess sits upstream of observeOn, so items are built on the io thread before the
        // main-thread subscriber reads them. doOnSubscribe shows the loading indicator when the
        // subscription starts.
        loadData()
            .doOnSuccess { onDataLoaded(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoadingOnSubscribe(it) }
            .subscribe({ hideLoadingAndShowItems(it) }, {
                // Any failure in the zipped sources ends up here: loading is hidden and a generic
                // error is shown.
                view?.setLoadingVisible(false)
                view?.showError()
            })
            .also { disposables.add(it) }
        evritoAnalyticsManager.sendDialogOpenedFrom("LevelsMap", openedFrom.name)
    }

    override fun detachView() {
        super.detachView()
        // clear disposes the load and every pending delay, but the composite stays usable for a
        // later attach.
        disposables.clear()
    }

    private fun loadData(): Single<LevelsListData> {
        // zip emits only when all four sources succeed; one error fails the whole load.
        return Single.zip(
            levelManager.level,
            levelManager.exp,
            levelManager.levelsGroups,
            statsManager.getPackageCompleteness("LevelsMap")
        ) { level, exp, levelsGroups, levelsCompleteness ->
            createLevelsData(level, exp, levelsGroups, levelsCompleteness)
        }
    }

    private fun createLevelsData(
        level: Int,
        exp: Int,
        levelsGroups: List<LevelsGroup>,
        levelsCompleteness: Map<String, NorsaTia>
    ): LevelsListData {
        return LevelsListData(level, exp, levelsGroups, levelsCompleteness)
    }

    /**
     * Moves the avatar with animation onto the last reached level, then continues the chain with
     * the reward icon jump.
     */
    private fun positionAvatarAfterDelay() {
        findLastLevelItem()?.let { lastItem ->
            view?.positionAvatar(withAnim = true, lastItem) {
                animateRewardIcon()
            }
        }
    }

    private fun animateRewardIcon() {
        // Reached from animation and delay callbacks, which may fire after the view is gone.
        if (!isViewAttached) {
            return
        }

        val lockedItemToScroll = findLevelLockedItem()

        // If a locked level remains, its reward icon jumps and the list then scrolls to it;
        // otherwise the chain ends and controls are re-enabled.
        if (lockedItemToScroll != null && view != null) {
            val index = items.indexOf(lockedItemToScroll)
            view?.animateRewardIconJump(index) { scrollToRewardAfterDelay(lockedItemToScroll) }
        } else {
            view?.setControlsEnabled(true)
        }
    }

    private fun scrollToRewardAfterDelay(lockedItemToScroll: LevelLockedItem) {
        delay(500L, disposables) {
            scrollToLevelUpItem(lockedItemToScroll)
        }
    }

    private fun scrollToLevelUpItem(lockedItemToScroll: LevelLockedItem) {
        val levelUps = state.levelUps

        // A null levelUps means onLevelUpExit removed the last pending one, so the sequence ends
        // here.
        if (levelUps != null && view != null) {
            view?.scrollToLevelLockedItem(withAnim = true, lockedItemToScroll) {
                showLevelUpAfterScroll(levelUps, lockedItemToScroll)
            }
        } else {
            view?.setControlsEnabled(true)
        }
    }

    private fun showLevelUpAfterScroll(levelUps: List<LevelUpInfo>, lockedItemToScroll: LevelLockedItem) {
        // Only the first pending level-up opens; each later one starts after the previous is
        // dismissed through onLevelUpExit.
        showLevelUpDelayed(levelUps[0], lockedItemToScroll)
    }

    override fun onBgClick() {
        view?.exit()
    }

    override fun onCloseClick() {
        view?.exit()
    }

    override fun onLevelClick(item: LevelItem) {
        // Runs in the presenter's coroutine scope because the selector may have to create its data
        // with a suspend call; analytics is sent after that returns.
        coroutineScope.launch {
            showLevelDifficultySelector(item)
            evritoAnalyticsManager.sendLevelStagePressed(levelsData.level, item.number)
        }
    }

    private suspend fun showLevelDifficultySelector(item: LevelItem) {
        val norsaTia = levelManager.getLevelNorsaTia(item.level)
        // An existing NorsaTia is reused; otherwise one is created while loading is shown, and a
        // null result shows an error instead of opening the selector.
        if (norsaTia != null) {
            router.showDifficultySelection(norsaTia.parent.id, norsaTia.id)
        } else {
            view?.setLoadingVisible(true)

            val levelNorsaTia = levelManager.createLevelNorsaTia(item.level)

            view?.setLoadingVisible(false)

            if (levelNorsaTia != null) {
                router.showDifficultySelection(levelNorsaTia.parent.id, levelNorsaTia.id)
            } else {
                view?.showError()
            }
        }
    }

    override fun onLevelLockedClick(item: LevelLockedItem) {
        view?.showLevelLockedHint(item)
        evritoAnalyticsManager.sendLevelStagePressed(levelsData.level, item.number)
    }

    override fun onLevelRewardShowBox() {
        findLevelLockedItem()?.let { item ->
            val index = items.indexOf(item)
            // The item is replaced by a copy, and the HIDE_REWARD_ICON payload lets the view
            // update only the icon.
            items[index] = items[index].let { it as LevelLockedItem }
                .copy(needRewardIcon = false)
            view?.notifyItemChanged(index, LevelsListRewardIconMode.HIDE_REWARD_ICON)
        }
    }

    override fun onDifficultySelected(gameModel: GameModel) {
        view?.accept()
        view?.exit()
        router.startGame(gameModel)
    }

    override fun onLevelUpExit(levelUpInfo: LevelUpInfo) {
        // The dismissed level-up is removed and an emptied list becomes null, which later checks
        // treat as none pending. Example: [5, 6] minus 5 gives [6]; then minus 6 gives null.
        state = state.copy(levelUps = state.levelUps?.minus(levelUpInfo)?.takeIf { it.isNotEmpty() })

        // The first locked item becomes a reached LevelItem, so findLastLevelItem now returns it
        // and the avatar moves onto it after the delay.
        refreshLevelItem()

        delay(1000L, disposables) {
            positionAvatarAfterDelay()
        }
    }

    private fun showLevelUpDelayed(levelUpInfo: LevelUpInfo, levelItem: LevelLockedItem) {
        delay(1000L, disposables) {
            showLevelUpIcon(levelItem, levelUpInfo)
        }
    }

    private fun showLevelUpIcon(levelItem: LevelLockedItem, levelUpInfo: LevelUpInfo) {
        val index = items.indexOf(levelItem)
        // No level-up is routed when the view returns no icon data for this position.
        val iconData = view?.getIconData(index)

        if (iconData != null) {
            router.showLevelUp(levelUpInfo, iconData)
        }
    }

    private fun showItemsAndScroll(items: List<ListItem>) {
        view?.showItems(items)
        // With pending level-ups the list jumps without animation to the first locked item, and
        // the return skips the normal scroll to the last reached level.
        state.levelUps?.let { levelUps ->
            val lockedItemToScroll = findLevelLockedItem()

            if (lockedItemToScroll != null && view != null) {
                view?.scrollToLevelLockedItem(
                    withAnim = false,
                    lockedItemToScroll
                ) {
                    positionAvatarAndLock(levelUps, lockedItemToScroll)
                }
                return
            }
        }

        findLastLevelItem()?.let { lastItem ->
            view?.scrollToLevelItem(lastItem) {
                positionAvatar(lastItem)
            }
        }
    }

    private fun positionAvatarAndLock(levelUps: List<LevelUpInfo>, lockedItemToScroll: LevelLockedItem) {
        findLastLevelItem()?.let { lastItem ->
            view?.positionAvatar(withAnim = false, lastItem)
        }
        // Controls stay disabled until animateRewardIcon or scrollToLevelUpItem ends the chain.
        view?.setControlsEnabled(false)
        showLevelUpDelayed(levelUps[0], lockedItemToScroll)
    }

    private fun positionAvatar(lastItem: LevelItem) {
        view?.positionAvatar(withAnim = false, lastItem)
    }

    private fun refreshLevelItem() {
        val lockedItem = findLevelLockedItem()
        if (lockedItem != null) {
            val index = items.indexOf(lockedItem)
            // The unlocked level is built as not completed, with its data and connection flag
            // taken from the locked item.
            items[index] = LevelItem(
                number = lockedItem.level.number,
                name = lockedItem.level.name,
                icon = lockedItem.level.icon,
                needConnection = lockedItem.needConnection,
                isCompleted = false,
                level = lockedItem.level
            )
            view?.notifyItemChanged(index)
        }
    }

    private fun onDataLoaded(data: LevelsListData) {
        levelsData = data
        items = buildItems(data.levelsGroups, data.levelsCompleteness)
    }

    private fun showLoadingOnSubscribe(disposable: Disposable) {
        view?.setLoadingVisible(true)
    }

    private fun hideLoadingAndShowItems(data: LevelsListData) {
        view?.setLoadingVisible(false)
        showItemsAndScroll(items)
    }

    // Reached levels without a pending level-up become LevelItems; the rest are locked and show exp progress.
    private fun buildItems(levelsGroups: List<LevelsGroup>, levelsCompleteness: Map<String, NorsaTia>): MutableList<ListItem> {
        val items = mutableListOf<ListItem>()

        for (group in levelsGroups) {
            val packTitle = PackTitleItem(name = group.name)
            items.add(packTitle)

            for (level in group.levels) {
                // False only for the group's final level.
                val needConnection = level != group.levels.last()

                val hasLevelUp = hasLevelUpAt(level.number)

                // A level counts as reached when its number is at most the player's level and no
                // level-up is pending for it; levelsData is assigned before buildItems for this
                // reason.
                if (level.number <= levelsData.level && !hasLevelUp) {
                    val levelCompleteness = levelsCompleteness[level.puzzleId]
                    val isHaveCompletedLevel = levelCompleteness?.isHaveCompletedLevel ?: false
                    val item = LevelItem(
                        number = level.number,
                        name = level.name,
                        icon = level.icon,
                        needConnection = needConnection,
                        isCompleted = isHaveCompletedLevel,
                        level = level
                    )
                    items.add(item)
                } else {
                    // expAbsolute minus expRelative is the exp at which this level starts.
                    // Example: expAbsolute 300 and expRelative 100 give 200; with player exp 250,
                    // currentExp is 50 and progress 0.5 for the next level.
                    val lastLevelExp = level.expAbsolute - level.expRelative
                    val levelExp = level.expRelative

                    // A pending level-up shows a full bar: currentExp equals levelExp, so progress
                    // is 1.
                    val currentExp = if (hasLevelUp) {
                        levelExp
                    } else {
                        // Clamped so exp below the level's start shows 0 rather than a negative
                        // count.
                        maxOf(levelsData.exp - lastLevelExp, 0)
                    }

                    // Progress is shown only for the level right after the player's level or for
                    // levels with a pending level-up; every other locked level shows 0.
                    val isNextLevel = level.number == levelsData.level + 1 || hasLevelUp
                    val progress = if (isNextLevel) {
                        currentExp.toFloat() / levelExp
                    } else {
                        0f
                    }
                    val lockedItem = LevelLockedItem(
                        number = level.number,
                        rewardType = level.reward.type,
                        needRewardIcon = true,
                        haveTickets = currentExp,
                        needTickets = levelExp,
                        needProgress = isNextLevel,
                        progress = progress,
                        needConnection = needConnection,
                        level = level
                    )
                    items.add(lockedItem)
                }
            }
        }

        return items
    }

    private fun findLevelLockedItem(): LevelLockedItem? {
        // The first locked item in list order, which the level-up sequence uses as its scroll and
        // unlock target.
        return items.filterIsInstance<LevelLockedItem>().firstOrNull()
    }

    private fun findLastLevelItem(): LevelItem? {
        // The last reached level in list order, where the avatar is placed.
        return items.filterIsInstance<LevelItem>().lastOrNull()
    }

    private fun initAvatar() {
        // The tournament avatar is used only when the tournament is activated and joined and both
        // URLs are present; every other case falls back to the default avatar.
        if (tournament.isActivated && tournament.isJoined) {
            val avatarUrl = tournament.avatar
            val frameUrl = tournament.frame
            if (avatarUrl != null && frameUrl != null) {
                view?.initAvatar(avatarUrl, frameUrl)
                return
            }
        }
        view?.initDefaultAvatar()
    }

    /**
     * Holds the four zipped load results together.
     */
    data class LevelsListData(
        val level: Int,
        val exp: Int,
        val levelsGroups: List<LevelsGroup>,
        val levelsCompleteness: Map<String, NorsaTia>
    )
}
