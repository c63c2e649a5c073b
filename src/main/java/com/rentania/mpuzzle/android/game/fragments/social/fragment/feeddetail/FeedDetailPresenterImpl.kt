/*
 * Shows a detail feed of social puzzles and handles play, like, delete, comment and avatar actions
 * on them. It works either on a single puzzle looked up by soPuzzleId or on a feed of puzzles.
 * Puzzles arrive on two paths: attachView fetches the first batch from the feed repository, and
 * later pages come from the loader's listener. Both paths pass through onPuzzlesLoaded into the
 * shared puzzles list and on to the view. Likes change the puzzle before the server answers and
 * are reverted if the request fails, and detachView clears Rx subscriptions, unregisters the
 * social listener and resets the loader.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail

import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.api.ShareSourceResolver
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedLoader
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.helpers.SocialStateListener
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.evrito.api.ApiServers
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.concurrent.CancellationException
import kotlin.math.max

class FeedDetailPresenterImpl(
    coroutineScope: CoroutineScope,
    private val router: DetailFeedNavigator,
    private val loader: FeedLoader,
    private var soPuzzleId: String?,
    private val startPosition: Int,
    private val hideUnsolved: Boolean,
    private val feedType: FeedType?,
    private val userId: String?,
    private val socialHelper: SocialNetwork,
    private val evritoApi: ApiServers,
    private val feedPuzzleHelper: FeedPuzzleHelper,
    private val packagesRepository: SocialPuzzleStore,
    private val feedRepository: SocialFeedService,
    private val adInteractor: AdPolicy
) : BasePresenter<FeedDetailView>(coroutineScope), DetailFeedPresenter {

    /**
     * When the user becomes logged in while a view is attached, the loader is reset and asked to
     * load again with loadData(true); a logout or a change with no view attached is ignored.
     */
    private val socialStateListener = object : SocialStateListener {
        override fun fbStateChanged(isLogged: Boolean) {
            if (isLogged && view != null) {
                loader.reset()
                loader.loadData(true)
            }
        }
    }

    /**
     * Holds the Rx subscriptions created by onPuzzleCompletenessChanged; detachView clears them.
     */
    private val disposable = CompositeDisposable()

    /**
     * Holds every puzzle handed to the view, so comment and completeness updates can find the
     * shown instances and a reattached view can be refilled without fetching.
     */
    private val puzzles: MutableList<SoPuzzle> = ArrayList()

    /**
     * The loader's pages take the same path as the first batch, through onPuzzlesLoaded; its
     * loading flag reaches the view only while one is attached.
     */
    init {
        loader.setListener(object : FeedLoader.FeedLoaderListener {
            override fun onLoaded(clearData: Boolean, data: List<SoPuzzle>) {
                onPuzzlesLoaded(clearData, data)
            }

            override fun setLoading(isLoading: Boolean) {
                view?.setLoading(isLoading)
            }
        })
    }

    override fun attachView(view: FeedDetailView) {
        super.attachView(view)
        socialHelper.addStateListener(socialStateListener)

        coroutineScope.launch {
            // Without a soPuzzleId this is feed mode: a reattached view is refilled from the
            // cached list without a reset, otherwise the first batch is fetched.
            if (soPuzzleId == null) {
                if (puzzles.isNotEmpty()) {
                    showPuzzles(false, puzzles, startPosition)
                } else {
                    // The first fetch is large enough to reach two items past startPosition, with
                    // a minimum of 40: startPosition 10 gives max(12, 40) = 40, startPosition 50
                    // gives 52.
                    val itemsCount = max(startPosition + 2, 40)
                    // feedType must be non-null in feed mode, because the !! operator throws
                    // otherwise.
                    val data = feedRepository.fetchFeed(
                        feedType!!,
                        userId,
                        0,
                        itemsCount,
                        true
                    )

                    // The batch is added to the loader's own puzzles list as well as to this
                    // presenter's list, so both hold the first page.
                    loader.puzzles.addAll(data)
                    onPuzzlesLoaded(true, data.toMutableList())
                }
            } else {
                // Single-puzzle mode shows only that puzzle, with a reset, at position 0; if the
                // repository returns null, nothing is passed to the view.
                val soPuzzle = feedRepository.getSocialPuzzle(soPuzzleId!!)

                if (soPuzzle != null) {
                    val newPuzzles = ArrayList<SoPuzzle>().apply {
                        add(soPuzzle)
                    }

                    showPuzzles(true, newPuzzles, 0)
                }
            }
        }
    }

    override fun detachView() {
        super.detachView()
        disposable.clear()
        socialHelper.removeStateListener(socialStateListener)
        loader.reset()
    }

    /**
     * A failed result from getOrCreateSocialPuzzle ends the coroutine without feedback. The
     * preview is hidden only when hideUnsolved is set and the puzzle has no completed level, and
     * the two ad flags come from the ad policy for the resolved puzzle.
     */
    override fun onPlayPressed(puzzle: SoPuzzle) {
        coroutineScope.launch {
            val norsaTia = feedPuzzleHelper.getOrCreateSocialPuzzle(puzzle).getOrNull() ?: return@launch
            val hidePreview = hideUnsolved && !puzzle.completeness.isHaveCompletedLevel
            val needShowAd = adInteractor.needShowAd(norsaTia)
            val ignoreAdTime = adInteractor.needIgnoreAdTime(norsaTia)

            router.showDifficultyDialog(
                norsaTia.parent.id,
                norsaTia.id,
                hidePreview,
                needShowAd,
                ignoreAdTime
            )
        }
    }

    override fun onClickAvatar(puzzle: SoPuzzle) {
        // Avatar navigation happens only when this presenter was created without a userId.
        if (userId == null) {
            router.moveFeedUserPuzzles(puzzle, hideUnsolved)
        }
    }

    /**
     * With resetData the list is cleared first, but the view always receives just the new items,
     * and always with startPosition as the scroll target.
     */
    private fun onPuzzlesLoaded(resetData: Boolean, newPuzzles: List<SoPuzzle>) {
        if (resetData) {
            puzzles.clear()
        }

        puzzles.addAll(newPuzzles)
        showPuzzles(resetData, newPuzzles, startPosition)
    }

    /**
     * Likes need a share and a logged-in user; otherwise the login dialog is shown. An
     * already-liked puzzle is left unchanged. The like and its count change locally and on screen
     * before the request is sent.
     */
    override fun onLikePressed(puzzle: SoPuzzle) {
        if (!hasShare(puzzle)) return

        if (socialHelper.isLogged()) {
            coroutineScope.launch {
                if (!puzzle.liked) {
                    puzzle.liked = true
                    puzzle.likes++
                    view?.updatePuzzle(puzzle)

                    val src = ShareSourceResolver.getSrc(puzzle.share, userId)
                    // HTTP and other checked failures become a failed result; cancellation and runtime errors propagate
                    val result = try {
                        Result.success(
                            evritoApi.socialServer.puzzleLikeAsync(
                                puzzle.identifier,
                                puzzle.userNetworkId,
                                src,
                                socialHelper.networkName
                            )
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: HttpException) {
                        Result.failure(e)
                    } catch (e: RuntimeException) {
                        throw e
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }

                    // Both a failed call and a response that reports no success revert the local
                    // like through unlikePuzzle.
                    if (result.isSuccess) {
                        if (!result.getOrThrow().isSuccess()) {
                            unlikePuzzle(puzzle)
                        }
                    } else {
                        unlikePuzzle(puzzle)
                    }
                }
            }
        } else {
            router.showLoginFbDialog()
        }
    }

    /**
     * The store, the local list and the view change only when the call succeeds and the response
     * reports success; any failure leaves them all as they were, with no feedback.
     */
    override fun onDeletePressed(puzzlesToDelete: List<SoPuzzle>) {
        coroutineScope.launch {
            val ids = puzzlesToDelete.map { it.identifier }
            // HTTP and other checked failures become a failed result; cancellation and runtime errors propagate
            val result = try {
                Result.success(evritoApi.socialServer.unshareAsync(ids))
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            if (!result.isSuccess) return@launch
            val response = result.getOrThrow()

            if (response.isSuccess()) {
                packagesRepository.deleteSoPuzzleFromFeed(
                    feedType!!,
                    ids
                )
                // Removes the list elements that are equal to the passed puzzles.
                puzzles.removeAll(puzzlesToDelete)
                view?.deletePuzzles(puzzlesToDelete)
            }
        }
    }

    /**
     * Paging is left to the loader, whose results come back through the listener set in init.
     */
    override fun onLoadMore() {
        loader.loadData(false)
    }

    override fun onPuzzleCommentsChanged(puzzle: SoPuzzle) {
        // Identifiers match case-insensitively, and only the first matching puzzle gets the new
        // comment count.
        for (soPuzzle in puzzles) {
            if (soPuzzle.identifier.equals(puzzle.identifier, ignoreCase = true)) {
                soPuzzle.comments = puzzle.comments
                view?.updatePuzzle(soPuzzle)
                break
            }
        }
    }

    override fun onClickComments(puzzle: SoPuzzle, userId: String?) {
        if (hasShare(puzzle)) {
            router.onClickComments(puzzle, userId)
        }
    }

    override fun onPuzzleCompletenessChanged(norsaTia: Puzzle) {
        // The binding runs on the main thread. Its subscription is kept in disposable so
        // detachView can cancel it.
        disposable.add(
            Completable.fromAction {
                bindNorsaTia(this, norsaTia)
            }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )
    }

    override fun onLongClickPuzzle() {
        router.showDeleteDialog()
    }

    /**
     * Unlike the comment update, this binds and refreshes every puzzle whose norsaTiaId matches
     * the id, not just the first.
     */
    private fun bindNorsaTia(presenter: FeedDetailPresenterImpl, norsaTia: Puzzle) {
        for (soPuzzle in presenter.puzzles) {
            if (soPuzzle.norsaTiaId == norsaTia.id) {
                soPuzzle.bind(norsaTia)
                presenter.view?.updatePuzzle(soPuzzle)
            }
        }
    }

    /**
     * Clears the loading indicator after each delivery, including refills from the cached list.
     */
    private fun showPuzzles(
        resetData: Boolean,
        loadedPuzzles: List<SoPuzzle>,
        scrollToPosition: Int
    ) {
        view?.onLoaded(resetData, loadedPuzzles, scrollToPosition)
        view?.setLoading(false)
    }

    /**
     * Reverses the local like step: it clears the flag, decrements the count and refreshes the
     * view.
     */
    private fun unlikePuzzle(puzzle: SoPuzzle) {
        puzzle.liked = false
        puzzle.likes--
        view?.updatePuzzle(puzzle)
    }

    /**
     * Likes and comments are allowed only for puzzles whose share is non-null.
     */
    private fun hasShare(puzzle: SoPuzzle) = puzzle.share != null
}
