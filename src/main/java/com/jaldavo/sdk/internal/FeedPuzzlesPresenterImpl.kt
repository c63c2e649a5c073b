/*
 * Drives a puzzle list screen whose behaviour is chosen by a fixed feedType. A DataPager fetches
 * pages, and the listener registered in init pushes them and the loading state to the attached
 * view. Clicks become router navigation that branches on feedType and on whether a userId was
 * given. A reload can be asked for early through needsReload and runs on the next onViewShown.
 * Deletion is local for DOWNLOADS, while MY_PUZZLES deletes on the server first and only then
 * updates local data.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.social.helpers.SocialSource
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.social.helpers.SocialStateListener
import com.evrito.api.ApiServers
import com.rentania.utils.Rect2

class FeedPuzzlesPresenterImpl(
    coroutineScope: CoroutineScope,
    private val feedType: FeedType,
    private val userId: String?,
    private val puzzleHidden: Boolean?,
    private val router: FeedRouter,
    private val loader: DataPager,
    private val socialHelper: SocialHelper,
    private val packagesRepository: PackagesRepository,
    private val evritoApi: ApiServers,
    private val analyticsManager: AnalyticsManager,
    private val adInteractor: AdPolicy,
) : BasePresenter<PuzzleListView>(coroutineScope), PuzzleBrowserView {
    /**
     * Set by onReloadRequested and cleared by resetAndLoad, so a requested reload runs once, on
     * the next time the view is shown.
     */
    private var needsReload: Boolean = false

    /**
     * On login it refreshes the action button and, for FRIENDS, the login and progress state, then
     * reloads the feed. Logout events are ignored.
     */
    private val authStateListener: SocialStateListener = object : SocialStateListener {
        override fun onAuthStateChanged(isLogged: Boolean) {
            if (isLogged) {
                view?.let { view: PuzzleListView? ->
                    updateActionVisibility()
                    if (feedType == FeedType.FRIENDS) {
                        view?.updateLoginState(isLogged)
                        view?.setProgressVisible(isLogged)
                    }
                }
                resetAndLoad()
            }
        }
    }

    init {
        loader.setListener(object: DataPager.DataListener {
            override fun onDataLoaded(clear: Boolean, data: List<Puzzle>) {
                view?.addPuzzles(clear, data)
            }
            override fun onLoadingChanged(loading: Boolean) {
                // The paywall shows only while the first page loads into an empty list. A
                // load-more with items already present keeps it hidden.
                view?.setPaywallVisible(loading && loader.items.isEmpty())
                view?.setLoading(loading)
            }
        })
    }


    private fun resetAndLoad() {
        loader.reset()
        // Passing true makes the first page replace the view's list (clear in onDataLoaded).
        // onLoadMore passes false to append instead.
        loader.reload(true)
        needsReload = false
    }

    private fun canDeletePuzzles(): Boolean {
        if (feedType == FeedType.USER_PUZZLES) {
            return false
        } else {
            // True only for MY_PUZZLES and DOWNLOADS.
            return feedType == FeedType.MY_PUZZLES || feedType == FeedType.DOWNLOADS
        }
    }

    /**
     * Runs on coroutineScope and updates every loaded puzzle whose id matches, not just the first.
     */
    private fun updatePuzzleCompleteness(norsaTia: NorsaTia) {
        coroutineScope.launch {
            loader.items.forEach { puzzle ->
                if (puzzle.id == norsaTia.id) {
                    puzzle.updateInfo(norsaTia)
                }
            }
        }
    }

    private fun updateActionVisibility() {
        // The when has no else, so it lists every FeedType; adding a new type breaks compilation
        // here until it is handled. Only MY_PUZZLES and FRIENDS depend on being logged in.
        val isVisible = when (feedType) {
            FeedType.USER_PUZZLES -> true
            FeedType.BEST_NEWEST,
            FeedType.BEST_WEEK,
            FeedType.BEST_MONTH,
            FeedType.BEST_ALLTIME,
            FeedType.DOWNLOADS -> true

            FeedType.MY_PUZZLES,
            FeedType.FRIENDS -> socialHelper.isAuthorized
        }

        view?.setButtonEnabled(isVisible)
    }

    override fun onCompletenessChanged(norsaTia: NorsaTia) {
        updatePuzzleCompleteness(norsaTia)
    }

    override fun onPuzzleUploaded(puzzle: Puzzle) {
        // Upload is opened only for feeds where puzzles can be deleted (MY_PUZZLES, DOWNLOADS).
        if (canDeletePuzzles()) router.openPuzzleUpload()
    }

    override fun detachView() {
        super.detachView()
        loader.reset()
    }

    override fun onFacebookClicked() {
        analyticsManager.trackLoginButtonPressed("Social", "Facebook")
        socialHelper.requestProfile(SocialSource.SOCIAL)
    }

    override fun showSortingPopup(viewRect: Rect2) {
        // Only the four BEST_* feeds have a sorting filter. Any other feed type throws, so the
        // popup must not be offered there.
        val genreFilter = when (feedType) {
            FeedType.BEST_NEWEST -> FeedFilter.NEWEST
            FeedType.BEST_WEEK -> FeedFilter.BEST_WEEK
            FeedType.BEST_MONTH -> FeedFilter.BEST_MONTH
            FeedType.BEST_ALLTIME -> FeedFilter.BEST_ALLTIME
            else -> throw RuntimeException("wrong usage")
        }
        router.showFilterDialog(viewRect, genreFilter)
    }

    override fun onAddPuzzleClicked(requestImagePickerCode: Int) {
        // BEST_* feeds open the puzzle chooser and MY_PUZZLES opens the image picker with the
        // caller's request code, both only when authorized. Other feeds ignore the click.
        when (feedType) {
            FeedType.BEST_NEWEST,
            FeedType.BEST_WEEK,
            FeedType.BEST_MONTH,
            FeedType.BEST_ALLTIME -> {
                if (socialHelper.isAuthorized) {
                    router.openPuzzleChooser(true)
                } else {
                    router.showAuthorizationRequired()
                }
            }

            FeedType.MY_PUZZLES -> {
                if (socialHelper.isAuthorized) {
                    router.openImagePicker(false, requestImagePickerCode)
                } else {
                    router.showAuthorizationRequired()
                }
            }

            else -> {}
        }
    }

    override fun onOpenSearch() {
        router.openSearch()
    }

    override fun onPuzzleClicked(puzzle: Puzzle, sharedElements: List<Any>) {
        // List.indexOf gives -1 if the puzzle is no longer in loader.items.
        val pos = loader.items.indexOf(puzzle)
        // A non-null userId takes priority over feedType, and the return skips the when below. In
        // that case puzzleHidden must be non-null, or the !! throws.
        userId?.let { userId ->
            router.openPuzzleDetails(
                pos,
                false,
                puzzleHidden!!,
                sharedElements,
                userId,
                feedType
            )
            return
        }
        when (feedType) {
            FeedType.BEST_NEWEST,
            FeedType.BEST_WEEK,
            FeedType.BEST_MONTH,
            FeedType.BEST_ALLTIME -> router.openPuzzleDetails(
                pos,
                false,
                false,
                sharedElements,
                null,
                feedType
            )

            // MY_PUZZLES opens with deletion allowed and not hidden. FRIENDS opens with deletion
            // off and hidden set to true.
            FeedType.MY_PUZZLES,
            FeedType.FRIENDS -> router.openPuzzleDetails(
                pos,
                canDeletePuzzles(),
                feedType == FeedType.FRIENDS,
                sharedElements,
                null,
                feedType
            )

            FeedType.DOWNLOADS -> {
                // The package lookup is suspending, so navigation happens inside the coroutine.
                // The !! throws there if no package exists for the id. Editing is allowed only for
                // user-created puzzles that are not blocked.
                coroutineScope.launch {
                    val norsaTia = packagesRepository.getNorsaTiaSuspend(puzzle.id)!!
                    val isEditable =
                        puzzle.isUserCreated() && !puzzle.state.isBlocked
                    val isBonusAvailable = adInteractor.checkAvailability(norsaTia)
                    router.openNorsaTia(
                        puzzle, isEditable, isBonusAvailable,
                        adInteractor.isAvailable(norsaTia)
                    )
                }
            }

            else -> {}
        }

    }

    override fun onViewShown(firstStart: Boolean) {
        if (feedType == FeedType.FRIENDS) {
            view?.setProgressVisible(socialHelper.isAuthorized)
        }
        updateActionVisibility()
        view?.showPuzzles(loader.items)
        // Reloads when there is nothing to show, on first start, or when a reload was requested.
        // For example, 20 cached items with firstStart false and needsReload false simply reuse
        // the cached list.
        if (loader.items.isEmpty() || firstStart || needsReload) {
            resetAndLoad()
        }
    }

    override fun onPuzzleDetailsRequested(puzzle: Puzzle) {
        // Community (BEST_*) feeds pass false and personal feeds pass true. USER_PUZZLES does
        // nothing here.
        when (feedType) {
            FeedType.BEST_NEWEST,
            FeedType.BEST_WEEK,
            FeedType.BEST_MONTH,
            FeedType.BEST_ALLTIME ->
                router.openFeedPuzzle(puzzle, false)

            FeedType.DOWNLOADS,
            FeedType.MY_PUZZLES,
            FeedType.FRIENDS ->
                router.openFeedPuzzle(puzzle, true)

            else -> {}
        }
    }

    override fun onLoadMore() {
        loader.reload(false)
    }

    override fun onRefreshRequested() {
        resetAndLoad()
    }

    override fun onReloadRequested() {
        // Only marks the feed; nothing loads until onViewShown.
        needsReload = true
    }

    override fun onDestroy() {
        // Hands authStateListener to socialHelper.login, so that is where its callbacks get
        // registered with the helper.
        socialHelper.login(authStateListener)
    }

    override fun onNorsaTiaUpdated(norsaTia: NorsaTia) {
        updatePuzzleCompleteness(norsaTia)
    }

    override fun onViewResumed() {
        // Passes the same listener object to socialHelper.logout.
        socialHelper.logout(authStateListener)
    }

    override fun showErrorMessage(message: String) {
        socialHelper.setToken(message)
    }

    override fun deletePuzzles(puzzles: List<Puzzle>) {
        when (feedType) {
            FeedType.DOWNLOADS -> {
                // The message is shown before the save starts. The default state replaces it only
                // if the list ends up empty.
                view?.showEmptyMessage()
                coroutineScope.launch {
                    // The save runs on the IO dispatcher. The list is changed afterwards on the
                    // scope's own context.
                    withContext(Dispatchers.IO) {
                        packagesRepository.savePuzzles(puzzles)
                    }
                    loader.items.removeAll(puzzles)
                    if (loader.items.isEmpty()) {
                        view?.showDefaultState()
                    }
                }
            }

            FeedType.MY_PUZZLES -> {
                // Offline, no request is made: the dialog is hidden and an error is shown, with
                // nothing removed.
                if (DeviceUtils2.hasInternetConnection()) {
                    // Server ids are captured before launching, so the same ids are sent to the
                    // API and used to mark local feed data.
                    val serverIds = puzzles.map { it.serverId }
                    coroutineScope.launch {
                        // Cancellation and other runtime errors propagate; HTTP and remaining errors become a failed result
                        val result = try {
                            Result.success(evritoApi.routes().deletePuzzles(serverIds))
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: HttpException) {
                            Result.failure(e)
                        } catch (e: RuntimeException) {
                            throw e
                        } catch (e: Throwable) {
                            Result.failure(e)
                        }
                        // A thrown error or an unsuccessful response stops here, before any local
                        // change, so the puzzles stay in the list.
                        if (!result.isSuccess || !result.getOrThrow().isSuccessful) {
                            return@launch
                        }
                        packagesRepository.markFeedPuzzles(feedType, serverIds)
                        // Each puzzle is removed from the pager's items only after the server and
                        // the local mark both succeed.
                        puzzles.forEach { puzzle: Puzzle -> loader.items.remove(puzzle) }
                        view?.showEmptyMessage()
                    }
                } else {
                    view?.hideDialog()
                    router.showNoInternetError()
                }
            }

            else -> {}
        }
    }
}
