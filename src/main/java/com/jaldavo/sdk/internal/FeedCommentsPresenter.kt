/*
 * Presents a puzzle's comment thread: attaching the view shows the user's avatar, loads the
 * puzzle, displays its cached comments sorted by time, then fetches up to 100 comments from the
 * server and replaces both the view's list and the puzzle's stored list. Adding a comment is
 * optimistic: a local comment keyed by a hash is shown and stored at once, then sent. If the
 * server accepts it, the view gets the verified comment; otherwise the local one is removed from
 * view and puzzle by that hash. The puzzle property is shared state that the load started in
 * attachView must set before addComment relies on it.
 */
package com.jaldavo.sdk.internal

import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsView
import com.rentania.utils.HashUtils
import app.social.ShareScope
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService

class FeedCommentsPresenter(
    coroutineScope: CoroutineScope,
    private val puzzleId: String,
    private val userId: String?,
    private val commentsCallback: FeedCommentsContract.Callback,
    private val router: UpdateListener,
    private val socialHelper: SocialHelper,
    private val evritoApi: ApiServers,
    private val feedRepository: SocialFeedService
) : BasePresenter<FeedCommentsView>(coroutineScope), FeedCommentsContract {
    /**
     * Assigned only inside the coroutine started by attachView; addComment before that load
     * finishes throws UninitializedPropertyAccessException.
     */
    lateinit var puzzle: Puzzle

    /**
     * Removes the comment from both the view and the puzzle model so the two stay in step; puzzle
     * must already be initialised.
     */
    private fun removeLocalComment(commentHash: String) {
        view?.removeComment(commentHash)
        puzzle.removeComment(commentHash)
    }

    /**
     * Builds the avatar URL from the signed-in profile's user id using the Graph picture endpoint;
     * with no profile or no id, the view receives null.
     */
    private fun updateUserAvatar() {
        val profile = socialHelper.profile
        val userPic = profile?.userId?.let { userId ->
            "https://graph.facebook.com/$userId/picture"
        }
        view?.setAvatarUrl(userPic)
    }

    override fun attachView(view: FeedCommentsView) {
        super.attachView(view)
        updateUserAvatar()

        presenterScope.launch {
            // The puzzle is loaded first, then its comments are requested from the server
            puzzle = feedRepository.loadPuzzle(puzzleId)

            val cachedComments = puzzle.comments
            if (cachedComments.isNotEmpty()) {
                // Sorts the puzzle's own list in place, oldest first, so cached comments appear in
                // time order before the server reply arrives.
                cachedComments.sortWith { first, second -> first.time.compareTo(second.time) }
                view.showComments(cachedComments)
            }

            // World-shared puzzles query the world scope; anything else queries the friends scope.
            val audience = if (puzzle.share.isWorld) {
                ShareScope.WORLD
            } else {
                ShareScope.FRIENDS
            }

            // HTTP and non-runtime errors become a failed result, other runtime errors are rethrown
            val result = try {
                val networkId = socialHelper.getNetworkName()
                Result.success(
                    evritoApi.routes.getComments(
                        page = 1,
                        perPage = 100,
                        puzzleId = puzzle.identifier,
                        userNetworkId = puzzle.userNetworkId,
                        audience = audience,
                        network = networkId
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: RuntimeException) {
                // HttpException and CancellationException are both RuntimeException subclasses, so
                // their clauses must stay above this one to be handled separately.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            // A failed call or an unsuccessful response leaves the cached comments on screen; only
            // a successful body replaces them and updates the stored count.
            if (result.isSuccess) {
                val response = result.getOrThrow()
                if (response.isSuccessful) {
                    val body = response.data!!

                    val comments = body.data!!.comments.toComments()
                    puzzle.setComments(comments)
                    puzzle.setCommentsCount(comments.size)

                    Logger.info("SocialServer Comments count  ${comments.size}")
                    this@FeedCommentsPresenter.view?.showComments(comments)
                }
            }

            // Runs after both success and failure, but not when an exception was rethrown above.
            this@FeedCommentsPresenter.view?.hideLoading()
        }
    }

    override fun addComment(text: String) {

        // Strips leading and trailing spaces and control characters; whitespace-only input returns
        // without touching the view or puzzle. The untrimmed text is what gets hashed and sent.
        val trimmedText = text.trim { it <= ' ' }
        if (trimmedText.isEmpty()) return

        view?.showSendingState()
        val profile = socialHelper.profile
        val localInfo = LocaleInfo(Locale.getDefault().country, profile?.name, "android")

        // Puzzle identifier, owner network id and text together form the local comment id, so
        // identical text on the same puzzle yields the same id; this id is the key used later to
        // replace or remove the comment.
        val commentHash =
            HashUtils.hash(puzzle.identifier + puzzle.userNetworkId + text)

        val localComment = SocialComment(
            comment = text,
            userInfo = localInfo,
            userNetworkId = socialHelper.getProfile()?.userId,
            commentId = commentHash
        )
        view?.addLocalComment(localComment)
        puzzle.addComment(localComment)

        // The audience comes from AudienceResolver, using the share settings and userId, rather
        // than from the world/friends choice made when loading.
        val audience = AudienceResolver.resolveVisibility(puzzle.share, userId)

        presenterScope.launch {
            // HTTP and non-runtime errors become a failed result, other runtime errors are rethrown
            val result = try {
                val networkId = socialHelper.getNetworkName()
                Result.success(
                    evritoApi.routes.addComment(
                        puzzleId = puzzle.identifier,
                        userNetworkId = puzzle.userNetworkId,
                        audience = audience,
                        commentText = text,
                        userInfo = localInfo.toDto(),
                        networkId = networkId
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
            // On success the server's version replaces the local comment in the view; a failed
            // call or unsuccessful response removes the local comment from view and puzzle.
            if (result.isSuccess) {
                val response = result.getOrThrow()
                if (response.isSuccessful) {
                    val body = response.data!!
                    val comment = body.data!!.comment
                    Logger.debug("SocialServer Verify comment: ${comment.comment}")
                    val verifiedComment = comment.toComment()
                    view?.replaceComment(verifiedComment)
                } else {
                    removeLocalComment(commentHash!!)
                }
            } else {
                removeLocalComment(commentHash!!)
            }
        }
    }

    override fun openLogin() {
        // Opening login only signals the router through onUpdated.
        router.onUpdated()
    }

    override fun onDismiss() {
        // Reports back only once the load in attachView has assigned puzzle; dismissing earlier
        // does nothing.
        if (::puzzle.isInitialized) commentsCallback.onPuzzleClick(puzzle)
    }

    override fun onLoginStateChanged(isLogged: Boolean) {
        if (isLogged) {
            updateUserAvatar()
        }
    }
}
