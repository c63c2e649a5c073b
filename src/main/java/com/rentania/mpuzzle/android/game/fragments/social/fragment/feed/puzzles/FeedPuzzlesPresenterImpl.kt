/*
 * Presents one social puzzle feed, chosen by feedType, on top of a FeedLoader that holds the
 * puzzle list and reports loading back through a listener set at construction. A social login
 * listener, pull-to-refresh and view callbacks trigger reloads, while click handlers branch on
 * feedType to open pickers, detail pages, login dialogs or difficulty selection. Deletions first
 * remove puzzles on the server or from local storage, then from loader.puzzles and the view.
 * onFragmentCreated and onDestroy pair up to add and remove the login listener, and onViewReady
 * shows the current list before deciding whether to reload.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles

import app.device.NetworkUtils
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedSort
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedLoader
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.helpers.SocialSource
import com.rentania.mpuzzle.android.social.helpers.SocialStateListener
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.Rect2
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.concurrent.CancellationException

class FeedPuzzlesPresenterImpl(
    coroutineScope: CoroutineScope,
    private val feedType: FeedType,
    private val userId: String?,
    private val puzzleHidden: Boolean?,
    private val router: FeedPuzzlesRouter,
    private val loader: FeedLoader,
    private val socialHelper: SocialNetwork,
    private val packagesRepository: SocialPuzzleStore,
    private val evritoApi: ApiServers,
    private val analyticsManager: EvritoAnalyticsManager,
    private val adInteractor: AdPolicy
) : BasePresenter<FeedPuzzlesView>(coroutineScope), FeedPuzzlesPresenter {

    /**
     * Set by onImagePicked so that the next onViewReady reloads the feed; reloadData clears it
     * again.
     */
    var mNeedForceUpdate = false

    /**
     * Only a login does anything here, and a logout is ignored. For FRIENDS feeds the footers and
     * friends section are updated before the data is reloaded.
     */
    val fbStateListener = object : SocialStateListener {
        override fun fbStateChanged(isLogged: Boolean) {
            if (isLogged) {
                view?.apply {
                    updateSwipeRefreshEnabled()
                    if (feedType == FeedType.FRIENDS) {
                        updateListFooters(isLogged)
                        setFriendsVisibility(isLogged)
                    }
                }

                reloadData()
            }
        }
    }

    init {
        loader.setListener(object : FeedLoader.FeedLoaderListener {
            override fun onLoaded(clearData: Boolean, data: List<SoPuzzle>) {
                view?.onLoaded(clearData, data)
            }

            override fun setLoading(isLoading: Boolean) {
                // Placeholders appear only while loading an empty list. For example, loading more
                // onto 20 shown puzzles sets only the loading indicator.
                val showLoadPlaceholders = isLoading && loader.puzzles.isEmpty()
                view?.showLoadPlaceholders(showLoadPlaceholders)
                view?.setLoading(isLoading)
            }
        })
    }

    private fun reloadData() {
        // The reset comes before loadData(true), so the load starts from scratch and the view
        // receives clearData.
        loader.reset()
        loader.loadData(true)
        mNeedForceUpdate = false
    }

    /**
     * USER_PUZZLES is checked first and gives false. Only MY_PUZZLES and DOWNLOADS count as own
     * feeds, which controls long-click deletion and the flag passed to the detail page.
     */
    private fun isOwnPuzzlesFeed() = if (feedType == FeedType.USER_PUZZLES) {
        false
    } else {
        feedType == FeedType.MY_PUZZLES || feedType == FeedType.DOWNLOADS
    }

    private fun bindNorsaTia(norsaTia: Puzzle) {
        // Rebinds every loaded puzzle whose norsaTiaId matches the given puzzle's id. This may be
        // several puzzles or none.
        coroutineScope.launch { loader.puzzles.filter { it.norsaTiaId == norsaTia.id }.forEach { it.bind(norsaTia) } }
    }

    private fun updateSwipeRefreshEnabled() {
        // This when has no else branch, so each new FeedType must be given a value here. Feeds
        // that depend on login allow pull-to-refresh only when logged in.
        val swipeRefreshEnabled = when (feedType) {
            FeedType.BEST_NEWEST -> true
            FeedType.BEST_WEEK -> true
            FeedType.BEST_MONTH -> true
            FeedType.BEST_ALLTIME -> true
            FeedType.MY_PUZZLES -> socialHelper.isLogged
            FeedType.FRIENDS -> socialHelper.isLogged
            FeedType.USER_PUZZLES -> true
            FeedType.DOWNLOADS -> true
        }
        view?.setSwipeRefreshEnabled(swipeRefreshEnabled)
    }

    override fun confirmDeletePuzzles(puzzles: List<SoPuzzle>) {
        when (feedType) {
            FeedType.MY_PUZZLES -> {
                // With no network, the selection is cleared and no request is sent.
                if (!NetworkUtils.isInternetAvailable()) {
                    view?.unselectAllPuzzles()
                    router.showNoInternetPopup()
                } else {
                    val puzzleIdsToDelete = puzzles.map { it.identifier }
                    coroutineScope.launch {
                        // Cancellation and other runtime exceptions are rethrown. HTTP errors and
                        // any other throwable become null, so a failure leaves the store, the
                        // loader and the view unchanged.
                        val response = try {
                            evritoApi.socialServer.unshareAsync(puzzleIdsToDelete)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (ignore: HttpException) {
                            null
                        } catch (e: RuntimeException) {
                            throw e
                        } catch (ignore: Throwable) {
                            null
                        }

                        if (response == null || !response.isSuccess()) return@launch

                        // The local store, the loader list and the view are changed only after the
                        // server reports success.
                        packagesRepository.deleteSoPuzzleFromFeed(feedType, puzzleIdsToDelete)
                        puzzles.forEach {
                            loader.puzzles.remove(it)
                        }
                        view?.deleteSelectedPuzzles()
                    }
                }
            }

            FeedType.DOWNLOADS -> {
                // Downloads leave the view at once, before the storage work on the IO dispatcher
                // has finished.
                view?.deleteSelectedPuzzles()

                coroutineScope.launch {
                    withContext(Dispatchers.IO) {
                        packagesRepository.deleteSoPuzzleProgress(puzzles)
                    }
                    loader.puzzles.removeAll(puzzles)
                    // Removing the last download removes the whole downloads tab.
                    if (loader.puzzles.isEmpty()) {
                        view?.deleteDownloadsTab()
                    }
                }
            }

            else -> Unit
        }
    }

    override fun detachView() {
        super.detachView()
        // Resetting the loader here means onViewReady later finds an empty list and reloads.
        loader.reset()
    }

    override fun onClickBtnAddPuzzle(requestImagePickerCode: Int) {
        when (feedType) {
            FeedType.BEST_NEWEST,
            FeedType.BEST_WEEK,
            FeedType.BEST_MONTH,
            FeedType.BEST_ALLTIME -> {
                // Best feeds open the picker with true, while the own feed passes false and the
                // request code. Both require a login first.
                if (socialHelper.isLogged) {
                    router.showFeedImagePicker(true)
                } else {
                    router.showLoginFbDialog()
                }
            }
            FeedType.MY_PUZZLES -> {
                if (socialHelper.isLogged) {
                    router.showFeedImagePicker(false, requestImagePickerCode)
                } else {
                    router.showLoginFbDialog()
                }
            }
            else -> Unit
        }
    }

    override fun onClickBtnFacebook() {
        analyticsManager.sendLoginButtonPressed("Social", "Facebook")
        socialHelper.logIn(SocialSource.SOCIAL)
    }

    override fun onClickBtnFilter(viewRect: Rect2) {
        // The filter exists only for the four best feeds; any other feed type throws.
        val feedSort = when (feedType) {
            FeedType.BEST_NEWEST -> FeedSort.NEWEST
            FeedType.BEST_WEEK -> FeedSort.BEST_WEEK
            FeedType.BEST_MONTH -> FeedSort.BEST_MONTH
            FeedType.BEST_ALLTIME -> FeedSort.BEST_ALLTIME
            else -> throw RuntimeException("wrong usage")
        }
        router.showDialogFilter(viewRect, feedSort)
    }

    override fun onClickDeletePuzzles() {
        router.showConfirmDeletePopup()
    }

    override fun onClickPuzzle(puzzle: SoPuzzle, sharedElements: List<Any>) {
        // The index is -1 if the puzzle is not in the loaded list.
        val indexOf = loader.puzzles.indexOf(puzzle)
        // When userId is set, puzzleHidden must be non-null, or the !! assertion throws.
        if (userId != null) {
            router.showDetailPage(indexOf, false, puzzleHidden!!, sharedElements, userId, feedType)
        } else {
            when (feedType) {
                FeedType.BEST_NEWEST,
                FeedType.BEST_WEEK,
                FeedType.BEST_MONTH,
                FeedType.BEST_ALLTIME,
                FeedType.MY_PUZZLES,
                FeedType.FRIENDS -> {
                    router.showDetailPage(
                        indexOf,
                        isOwnPuzzlesFeed(),
                        feedType == FeedType.FRIENDS,
                        sharedElements,
                        null,
                        feedType
                    )
                }
                FeedType.DOWNLOADS -> {
                    coroutineScope.launch {
                        // If the stored puzzle is missing, the !! assertion throws inside the
                        // coroutine and no dialog is shown.
                        val norsaTia = packagesRepository.getNorsaTiaAsync(puzzle.norsaTiaId)!!
                        // The preview is hidden only for puzzles masked by default that have no
                        // completed level.
                        val hidePreview = puzzle.isMaskedByDefault && !puzzle.completeness.isHaveCompletedLevel
                        val showAd = adInteractor.needShowAd(norsaTia)
                        router.showDifficultySelectionDialog(
                            puzzle,
                            hidePreview,
                            showAd,
                            adInteractor.needIgnoreAdTime(norsaTia)
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onClickUserAvatar(puzzle: SoPuzzle) {
        when (feedType) {
            FeedType.BEST_NEWEST,
            FeedType.BEST_WEEK,
            FeedType.BEST_MONTH,
            FeedType.BEST_ALLTIME -> {
                // Best feeds pass false and personal feeds pass true; USER_PUZZLES does nothing.
                router.moveFeedUserPuzzles(puzzle, false)
            }
            FeedType.MY_PUZZLES,
            FeedType.FRIENDS,
            FeedType.DOWNLOADS -> {
                router.moveFeedUserPuzzles(puzzle, true)
            }
            else -> Unit
        }
    }

    override fun onDestroy() {
        socialHelper.removeStateListener(fbStateListener)
    }

    override fun onFragmentCreated() {
        socialHelper.addStateListener(fbStateListener)
    }

    override fun onImagePicked() {
        mNeedForceUpdate = true
    }

    override fun onInviteFbFriendClicked(message: String) {
        socialHelper.showFriendInviteDialog(message)
    }

    override fun onLoadMore() {
        loader.loadData(false)
    }

    override fun onLongClickPuzzle(puzzle: SoPuzzle) {
        if (isOwnPuzzlesFeed()) router.showDeletePuzzlePopup()
    }

    override fun onPuzzleCompletenessChanged(norsaTia: Puzzle) {
        bindNorsaTia(norsaTia)
    }

    override fun onPuzzleSolved(norsaTia: Puzzle) {
        bindNorsaTia(norsaTia)
    }

    override fun onViewReady(firstStart: Boolean) {
        if (feedType == FeedType.FRIENDS) {
            view?.setFriendsVisibility(socialHelper.isLogged)
        }

        updateSwipeRefreshEnabled()

        view?.showPuzzles(loader.puzzles)

        // Reloads when the list is empty, on first start, or when an image pick has set the
        // force-update flag.
        if (loader.puzzles.isEmpty() || firstStart || mNeedForceUpdate) reloadData()
    }

    override fun swipedToRefresh() {
        reloadData()
    }
}
