/*
 * Runs a feed detail screen. It keeps its own list of puzzles in step with a pager and an optional
 * view, and turns user actions into navigation or network calls. Puzzles come in through the pager
 * listener set in init, or through the direct fetch in attachView. Both paths go through
 * appendPuzzles into the shared puzzles list and reach the view through showPuzzles. Delete, like
 * and play run in coroutines on the given scope, and a like is shown on the puzzle before its
 * request and undone if the request fails.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Completable
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.helpers.SocialStateListener
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedNavigator
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedPresenter

internal class FeedDetailPresenterImpl(
    coroutineScope: CoroutineScope,
    private val router: DetailFeedNavigator,
    private val loader: DataPager<Puzzle>,
    private var soPuzzleId: String?,
    private val startPosition: Int,
    private val hideUnsolved: Boolean,
    private val feedType: FeedType?,
    private val userId: String?,
    private val socialHelper: SocialNetwork,
    private val evritoApi: ApiServers,
    private val feedPuzzleHelper: FeedPuzzleHelper,
    private val packagesRepository: PuzzleRepository3,
    private val feedRepository: SocialFeedService,
    private val adInteractor: PuzzleAvailabilityChecker2,
) : BasePresenter2<PuzzleListView3>(coroutineScope), DetailFeedPresenter {

    /**
     * Reacts only when the state changes to logged in while a view is attached, and then resets
     * the pager and reloads it.
     */
    private val authListener = object : SocialStateListener {
        override fun onLoginStateChanged(isLogged: Boolean) {
            if (isLogged) {
                if (view != null) {
                    loader.reset()
                    loader.reload(true)
                }
            }
        }
    }

    /**
     * Holds the subscriptions made by showNorsaTia, so that detachView can drop any still pending.
     */
    private val disposables = CompositeDisposable()
    /**
     * Belongs to the presenter and is not cleared on detach, so a later attachView can show it
     * again without fetching.
     */
    private val puzzles = mutableListOf<Puzzle>()

    init {
        // Each page from the pager goes through appendPuzzles, and the loading flag goes straight
        // to the view.
        loader.setListener(object : DataListener<Puzzle> {
            override fun onDataLoaded(clear: Boolean, data: List<Puzzle>) {
                appendPuzzles(clear, data)
            }

            override fun onLoadingChanged(loading: Boolean) {
                view?.setLoading(loading)
            }
        })
    }

    private fun hasShare(puzzle: Puzzle): Boolean = puzzle.share != null

    /**
     * Matches by id, not by identifier, and updates and redraws every matching puzzle, not just
     * the first.
     */
    private fun applyNorsaTia(p: NorsaTia) {
        puzzles.forEach { puzzle ->
            if (puzzle.id == p.id) {
                puzzle.setInfo(p)
                view?.showPuzzle(puzzle)
            }
        }
    }

    /**
     * With clear the local list is replaced, otherwise it grows; the view gets only the new batch,
     * with startPosition as the scroll target.
     */
    private fun appendPuzzles(clear: Boolean, data: List<Puzzle>) {
        if (clear) {
            puzzles.clear()
        }
        puzzles.addAll(data)
        showPuzzles(clear, data, startPosition)
    }

    /**
     * Undoes the change made in onLikePressed: a failed like that raised the count from 4 to 5
     * brings it back to 4.
     */
    private fun applyUnlike(puzzle: Puzzle) {
        puzzle.setLiked(false)
        puzzle.setLikeCount(puzzle.likeCount - 1)
        view?.showPuzzle(puzzle)
    }

    /**
     * The loading indicator is switched off after every update, whatever the pager last reported.
     */
    private fun showPuzzles(clear: Boolean, data: List<Puzzle>, scrollToPosition: Int) {
        view?.updatePuzzles(clear, data, scrollToPosition)
        view?.setLoading(false)
    }

    override fun attachView(view: PuzzleListView3) {
        super.attachView(view)
        socialHelper.logout(authListener)

        // With no soPuzzleId a feed is loaded; otherwise a single puzzle is looked up.
        coroutineScope.launch {
            if (soPuzzleId == null) {
                // Puzzles kept from an earlier attach are shown again without a request and
                // without clearing the view.
                if (puzzles.isNotEmpty()) {
                    showPuzzles(false, puzzles, startPosition)
                    return@launch
                }
                // With startPosition 10 this gives max(12, 40) = 40; with 50 it gives 52, so the
                // start position plus two more items are fetched.
                val count = maxOf(startPosition + 2, 40)
                // In feed mode feedType must not be null, or this line throws.
                val data = feedRepository.getFeedPuzzles(feedType!!, userId, 0, count, true)
                // The fetched items are also added to the pager's own item list.
                loader.getItems().addAll(data)
                appendPuzzles(true, data.toList())
            } else {
                // If no puzzle comes back for the id, nothing is shown and the local list stays
                // empty.
                val puzzle = feedRepository.getPuzzleById(soPuzzleId!!)
                puzzle?.let {
                    showPuzzles(true, listOf(it), 0)
                }
            }
        }
    }


    override fun showEmptyState() {
        loader.reload(false)
    }

    override fun showNorsaTia(norsaTia: NorsaTia) {
        disposables.add(
            Completable.fromAction { applyNorsaTia(norsaTia) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )
    }

    /**
     * Opens details only when the presenter has no userId; otherwise the call does nothing.
     */
    override fun showPuzzleDetails(puzzle: Puzzle) {
        if (userId == null) {
            router.showPuzzleDetails(puzzle, hideUnsolved)
        }
    }

    /**
     * The userId parameter hides the property of the same name, and the parameter is what gets
     * forwarded.
     */
    override fun showPuzzleOwner(puzzle: Puzzle, userId: String?) {
        if (hasShare(puzzle)) {
            router.showPuzzleOwner(puzzle, userId)
        }
    }

    /**
     * The pager is reset but the local puzzles are kept for the next attach.
     */
    override fun detachView() {
        super.detachView()
        disposables.clear()
        socialHelper.login(authListener)
        loader.reset()
    }

    override fun showPuzzleShare(puzzle: Puzzle) {
        for (item in puzzles) {
            // Identifiers are compared ignoring case, and only the first match takes the new share
            // count.
            if (item.identifier.equals(puzzle.identifier, ignoreCase = true)) {
                item.setShareCount(puzzle.shareCount)
                view?.showPuzzle(item)
                break
            }
        }
    }

    override fun onPlayPressed(puzzle: Puzzle) {
        coroutineScope.launch {
            // If getNorsaTia gives no value, nothing is opened.
            val norsaTia = feedPuzzleHelper.getNorsaTia(puzzle).getOrNull() ?: return@launch
            // True only when unsolved puzzles are hidden and this puzzle is not unlocked.
            val boolean = hideUnsolved && !puzzle.settings.isUnlocked
            router.openPuzzle(norsaTia.session.time, norsaTia.id, boolean, adInteractor.checkAvailability(norsaTia), adInteractor.isAvailable(norsaTia))
        }
    }

    override fun onDeletePressed(puzzlesToDelete: List<Puzzle>) {
        coroutineScope.launch {
            val ids = puzzlesToDelete.map { it.identifier }
            // HTTP and checked failures become a failed result; cancellation and other runtime errors propagate
            val result = try {
                Result.success(evritoApi.getRoutes().deletePuzzles(ids))
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // A thrown failure or an unsuccessful response ends the action with no local change;
            // getOrThrow runs only after failure is ruled out, so it cannot throw here.
            if (result.isFailure || result.getOrThrow().isSuccessful.not()) return@launch

            // The same ids sent to the server are marked in the repository, and feedType must not
            // be null here.
            packagesRepository.markFeedPuzzles(feedType!!, ids)

            // Removal relies on Puzzle equality, and the removed puzzles are then passed to the
            // view.
            puzzles.removeAll(puzzlesToDelete)
            view?.showPuzzles(puzzlesToDelete)
        }
    }

    override fun hideLoading() {
        router.hideLoading()
    }

    override fun onLikePressed(puzzle: Puzzle) {
        // These checks run before any coroutine: puzzles without a share are ignored, and users
        // who are not authorized are sent to login.
        if (hasShare(puzzle).not()) return
        if (socialHelper.isAuthorized().not()) {
            router.showLoginRequired()
            return
        }

        coroutineScope.launch {
            // A puzzle already liked is left alone, so a second press sends no request.
            if (puzzle.isLiked) return@launch
            // The puzzle is marked as liked before the request, so the view shows it at once.
            puzzle.setLiked(true)
            puzzle.setLikeCount(puzzle.likeCount + 1)
            view?.showPuzzle(puzzle)

            val visibility = VisibilityResolver.resolveVisibility(puzzle.share, userId)
            // HTTP and checked failures become a failed result; cancellation and other runtime errors propagate
            val result = try {
                Result.success(
                    evritoApi.getRoutes().likePuzzle(puzzle.identifier, puzzle.userNetworkId,
                        visibility, socialHelper.getNetworkName())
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

            // Any failure undoes the change through applyUnlike.
            if (result.isFailure || result.getOrThrow().isSuccessful.not()) {
                applyUnlike(puzzle)
            }
        }
    }
}
