/*
 * Presenter for a puzzle's comments dialog. Attaching a view sets the avatar, then launches a
 * coroutine that loads the puzzle, shows its stored comments sorted by time, and asks the social
 * server for comments that replace the stored list on success. addComment shows and stores a new
 * comment at once under an MD5 hash, then posts it; a good server reply verifies the comment, and
 * any failure removes it by that hash. The puzzle field is shared state: addComment and the error
 * path need fetchComments to have set it, and onDismiss hands it back to the callback.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment

import app.social.ShareScope
import api.response2.CommentResponse
import api.response2.GetCommentsResponse
import timber.log.Timber
import com.rentania.mpuzzle.android.api.ShareSourceResolver
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialMapper
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.objects.SoComment
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.android.social.objects.SoUserInfo
import com.rentania.utils.HashUtils
import com.evrito.api.ApiServers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import com.rentania.utils.runCatchingCancelable

class FeedCommentsDialogPresenterImpl(
    coroutineScope: CoroutineScope,
	private val puzzleId: String,
	private val userId: String?,
	private val commentsCallback: FeedCommentsDialogPresenter.IFeedCommentsFragment,
	private val router: FeedCommentsRouter,
	private val socialHelper: SocialNetwork,
	private val evritoApi: ApiServers,
	private val feedRepository: SocialFeedService
) : BasePresenter<FeedCommentsView>(coroutineScope), FeedCommentsDialogPresenter {

    /**
     * Set only by fetchComments; addComment or an error callback running before that
     * load finishes will throw UninitializedPropertyAccessException.
     */
    lateinit var puzzle: SoPuzzle

	override fun attachView(view: FeedCommentsView) {
		super.attachView(view)
		// The avatar is set right away, before the comments load starts in the coroutine.
		updateFbAvatar()
        coroutineScope.launch { fetchComments(view) }
	}

	/**
	 * Undoes an unconfirmed comment: the view marks the entry by hash, and the same hash removes
	 * it from the puzzle's list.
	 */
	private fun handleCommentError(commentHash: String) {
		view?.showCommentUpdateError(commentHash)
        puzzle.removeComment(commentHash)
	}

	/**
	 * Here userId is the profile's own id, shadowing the constructor's userId; without a profile
	 * or an id the view gets a null URL.
	 */
	private fun updateFbAvatar() {
		val profile = socialHelper.getProfile()
		val userId = profile?.userId
        val url =  if (profile != null && userId != null) "https://graph.facebook.com/$userId/picture" else null
		view?.loadFbAvatar(url)
	}

    override fun addComment(text: String) {
        // Characters at or below space are trimmed, so text like " \n\t" counts as empty and
        // nothing is shown or sent.
        if (text.trim { it <= ' ' }.isEmpty()) { return }

        view?.disableEditText()
        val profile = socialHelper.getProfile()

        val soUserInfo = SoUserInfo(
            Locale.getDefault().country,
            profile?.name,
            "android"
        )

        // The identifier, network id and text are joined before hashing, e.g. "p1", "u2" and "hi"
        // give the MD5 of "p1u2hi"; this hash links the local comment to its later error handling.
        val commentHash = HashUtils.md5(puzzle.identifier + puzzle.userNetworkId + text)
        val soComment = SoComment(text, soUserInfo, socialHelper.getProfile()?.userId, commentHash)

        // The comment is shown and stored before the request, so the list updates without waiting
        // for the server.
        view?.showComment(soComment)
        puzzle.addComment(soComment)

        // The source comes from the puzzle's share settings and the constructor's userId.
        val src = ShareSourceResolver.getSrc(puzzle.share, userId)
        coroutineScope.launch {
            val result = runCatchingCancelable {
                evritoApi.socialServer.commentAsync(
                    puzzle.identifier,
                    puzzle.userNetworkId,
                    src,
                    text,
                    SocialMapper.map(soUserInfo),
                    socialHelper.getNetworkName()
                )
            }
            // Success needs both a call that didn't throw and a response that reports success;
            // only then is the body cast to CommentResponse.
            if (result.isSuccess && result.getOrNull()?.isSuccess() == true) {
                val comment = (result.getOrThrow().responseCommand!!.body!! as CommentResponse).comment
                Timber.d("SocialServer Verify comment: " + comment.comment)
                view?.verifyComment(SocialMapper.map(comment))
            } else {
                // A thrown error and an unsuccessful response both end here.
                handleCommentError(commentHash!!)
            }
        }
	}

	override fun fbStateChanged(isLogged: Boolean) {
		if (isLogged)
			updateFbAvatar()
	}

	override fun onDismiss() {
		// Skipped if the dialog closes before the puzzle has loaded, since reading the lateinit
		// field would throw.
		if (::puzzle.isInitialized) commentsCallback.onPuzzleCommentsChanged(puzzle)
	}

	override fun showLoginFbDialog() {
		router.showLoginFbDialog()
	}

    private suspend fun fetchComments(view: FeedCommentsView) {
        // Throws if the repository has no puzzle for this id.
        puzzle = feedRepository.getSocialPuzzle(puzzleId)!!
        val comments = puzzle.comments
        if (comments.isNotEmpty()) {
            // Sorts the puzzle's own list in place, oldest time first.
            comments.sortWith { comment, t1 -> comment.time.compareTo(t1.time) }
            view.addComments(comments)
        }

        // When shareWorld is true, WORLD comments are requested; otherwise FRIENDS.
        val share = if (puzzle.share.shareWorld) ShareScope.WORLD else ShareScope.FRIENDS

        val result = runCatchingCancelable {
            evritoApi.socialServer.getCommentsAsync(
                1,
                100,
                puzzle.identifier,
                puzzle.userNetworkId,
                share,
                socialHelper.getNetworkName()
            )
        }

        if (result.isSuccess && result.getOrNull()?.isSuccess() == true) {
            val responseComments = (result.getOrThrow().responseCommand!!.body!! as GetCommentsResponse).comments
            val serverComments = SocialMapper.mapComments(responseComments)

            // Server comments replace the stored list and the count follows their size, so
            // onDismiss reports the server's list.
            puzzle.setComments(serverComments)
            puzzle.commentsCount = serverComments.size
            Timber.v("SocialServer Comments count  " + serverComments.size)
            // The attached view may have changed while loading, so use the current one
            this.view?.addComments(serverComments)
        }
        // Runs whether or not the request succeeded, so the loading indicator stops once the
        // request ends.
        this.view?.stopLoadingComments()
    }
}
