/*
 * Shows a puzzle's comments in a panel that slides up over a half-transparent dimming view, and
 * lets the user post a comment. onCreate reads the puzzle and user from the arguments and injects
 * a presenter whose module also gets the target fragment. onViewCreated wires the views, registers
 * the presenter for Facebook login-state changes, schedules the enter animation and attaches the
 * presenter. The presenter then drives the screen through the FeedCommentsView callbacks:
 * initComments creates the adapter, and later callbacks add, update, verify or remove comments
 * through it. Closing plays the reverse animation and dismisses only when it ends.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import app.core.di.AppComponentProvider
import app.core.di.feed.FeedCommentsModule
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.social.adapter.CommentsAdapter
import com.rentania.mpuzzle.android.sound.SoundManager
import com.rentania.mpuzzle.android.social.objects.SoComment
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.gp.R as GpR
import com.rentania.utils.KeyboardUtils
import com.rentania.utils.ToastUtils
import com.squareup.picasso.Picasso
import javax.inject.Inject

class FeedCommentsDialogFragment : BaseDialogFragment(), FeedCommentsView {

    @Inject
    lateinit var presenter: FeedCommentsDialogPresenter

    /**
     * Null until initComments runs; adapter calls use safe calls, so callbacks that arrive earlier
     * change nothing.
     */
    private var commentsAdapter: CommentsAdapter? = null

    @OnClick
    fun onCloseClicked() {
        closePopup()
    }

    override fun loadFbAvatar(url: String?) {
        // Returns early when the view is gone or has no avatar view, so a late callback after the
        // view is destroyed does nothing.
        view?.findViewById<View>(R.id.avatar) ?: return

        // A null url loads the default avatar drawable directly instead of using it as a
        // placeholder.
        if (url != null) {
            Picasso.get().load(url)
                    .placeholder(GpR.drawable.top_bar_fb_avatar_default)
                    .into(requireView().findViewById<View>(R.id.avatar) as ImageView)
        } else {
            Picasso.get().load(GpR.drawable.top_bar_fb_avatar_default)
                    .into(requireView().findViewById<View>(R.id.avatar) as ImageView)
        }
    }

    /**
     * Showing slides the messages container from one measured height below (say 600px, so
     * translationY 600 to 0) while the dim view fades from alpha 0 to 0.5; hiding runs both in
     * reverse. Both last config_shortAnimTime, and the height must already be measured.
     */
    internal fun animate(show: Boolean, listener: Animator.AnimatorListener?) {
        var fromY = requireView().findViewById<View>(R.id.messages_container).measuredHeight.toFloat()
        var toY = 0f
        val fromAlpha: Float
        var toAlpha: Float

        val animation_time = resources.getInteger(android.R.integer.config_shortAnimTime)

        if (!show) {
            toY = requireView().findViewById<View>(R.id.messages_container).measuredHeight.toFloat()
            fromY = 0f
            fromAlpha = 0.5f
            toAlpha = 0f
            // Hiding also closes the soft keyboard before the panel slides away.
            KeyboardUtils.hideKeyboard(requireView().windowToken)
        } else {
            fromAlpha = 0f
            toAlpha = 0.5f
        }
        val alphaAnimator = ObjectAnimator.ofFloat(requireView().findViewById(R.id.black_view), View.ALPHA, fromAlpha, toAlpha)
        alphaAnimator.duration = animation_time.toLong()
        alphaAnimator.start()

        val translateAnimator = ObjectAnimator.ofFloat(requireView().findViewById(R.id.messages_container), View.TRANSLATION_Y, fromY, toY)
        translateAnimator.duration = animation_time.toLong()
        // The listener goes only on the slide, so callers learn when the panel has finished
        // moving.
        if (listener != null) {
            translateAnimator.addListener(listener)
        }
        translateAnimator.start()
    }

    private fun closePopup() {
        // Dismissal waits for the exit slide to end; presenter.onDismiss runs before dismiss().
        animate(false, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                presenter.onDismiss()
                dismiss()
            }
        })
    }

    private fun configureAddCommentView() {
        requireView().findViewById<EditText>(R.id.comment_text).setHorizontallyScrolling(false)
        // Send, search, done or next actions, or an Enter key-down, submit the text. When not
        // logged into Facebook the login is requested and false is returned so the event is not
        // consumed; otherwise the text is sent and the event consumed. The field is cleared only
        // later, in verifyComment.
        requireView().findViewById<EditText>(R.id.comment_text).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                    || event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (!mActivity.isFbLogged) {
                    presenter.requestFbLogin()
                    return@setOnEditorActionListener false

                } else {
                    val comment = v.text.toString()
                    presenter.sendComment(comment)
                }
            }
            true
        }
        // Gaining focus scrolls to position 0, which the reversed layout places at the bottom next
        // to the input.
        requireView().findViewById<EditText>(R.id.comment_text).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<RecyclerView>(R.id.messages_list).scrollToPosition(0)
            }
        }
    }

    private fun configureCommentsView() {
        // With reverseLayout and stackFromEnd both true, items fill from the bottom and position 0
        // is the bottom-most.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        linearLayoutManager.stackFromEnd = true
        // The empty badge stays hidden until a comment count is known.
        requireView().findViewById<TextView>(R.id.no_comments).visibility = View.INVISIBLE
        requireView().findViewById<RecyclerView>(R.id.messages_list).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.messages_list).setHasFixedSize(true)
        // Any scroll state change while the input has focus moves focus to the container, taking
        // it off the text field.
        requireView().findViewById<RecyclerView>(R.id.messages_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (requireView().findViewById<EditText>(R.id.comment_text).hasFocus()) {
                    requireView().findViewById<View>(R.id.messages_container).requestFocus()
                }
            }
        })
    }

    private fun updateEmptyBadgeVisibility() {
        updateEmptyBadgeVisibility(commentsAdapter?.itemCount ?: 0)
    }

    /**
     * A count of 0 shows the badge; otherwise it becomes INVISIBLE, which keeps its layout space.
     */
    private fun updateEmptyBadgeVisibility(count: Int) {
        view?.findViewById<TextView>(R.id.no_comments)?.visibility = if (count == 0) View.VISIBLE else View.INVISIBLE
    }

    override fun getContentLayoutId(): Int {
        return GpR.layout.dialog_feed_comments
    }

    override fun getDialogName(): String? {
        return "FeedCommentsDialogFragment"
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun needCloseButton(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The puzzle must be in the arguments, as createArguments puts it; the !! throws
        // otherwise. The user may be null.
        val puzzle: SoPuzzle = arguments!!.getParcelable(PUZZLE)!!
        val user = arguments!!.getString(USER)

        val builder = AppComponentProvider.getInstance().getAppComponent()
        // The target fragment must implement IFeedCommentsFragment, or this cast throws.
        val iFeedCommentsFragment = targetFragment as FeedCommentsDialogPresenter.IFeedCommentsFragment
        builder
                .plus(FeedCommentsModule(puzzle, user, iFeedCommentsFragment))
                .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press plays the button sound and runs the animated close instead of dismissing at
        // once.
        return object : Dialog(lifecycleActivity!!, theme) {
            override fun onBackPressed() {
                SoundManager.getInstance().playButton()
                closePopup()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the listener registration and attach done in onViewCreated.
        mActivity.removeFbStateListener(presenter)
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<View>(R.id.black_view).setOnClickListener { closePopup() }
        configureCommentsView()
        configureAddCommentView()

        // When an adapter already exists as the view is created again, it is marked in progress
        // and input is disabled until stopLoadingComments.
        if (commentsAdapter != null) {
            commentsAdapter?.inProgress = true
            requireView().findViewById<EditText>(R.id.comment_text).isEnabled = false
        }

        mActivity.addFbStateListener(presenter)

        // The enter animation is deferred to pre-draw because the container's measured height is 0
        // before layout.
        view.viewTreeObserver
                .addOnPreDrawListener(EnterAnimationListener(view, this))

        // Attached last, so presenter callbacks find the views already configured.
        presenter.attachView(this)
    }

    override fun showComment(comment: SoComment) {
        commentsAdapter?.addComment(comment)
        updateEmptyBadgeVisibility()
        view?.findViewById<RecyclerView>(R.id.messages_list)?.scrollToPosition(0)
    }

    /**
     * Re-enables input, shows an error toast and removes the comment matching hash from the list.
     */
    override fun showCommentUpdateError(hash: String) {
        view?.findViewById<EditText>(R.id.comment_text)?.isEnabled = true
        ToastUtils.showError(mActivity, GpR.string.share_error_message)
        commentsAdapter?.removeComment(hash)
    }

    override fun stopLoadingComments() {
        commentsAdapter?.inProgress = false
        view?.findViewById<EditText>(R.id.comment_text)?.isEnabled = true
    }

    override fun addComments(comments: List<SoComment>) {
        commentsAdapter?.addComments(comments)
        view?.findViewById<RecyclerView>(R.id.messages_list)?.scrollToPosition(0)
        // The no-argument form reads the adapter's count after the new comments are added.
        updateEmptyBadgeVisibility()
    }

    override fun disableEditText() {
        view?.findViewById<EditText>(R.id.comment_text)?.isEnabled = false
        KeyboardUtils.hideKeyboard(view?.windowToken)
    }

    override fun initComments(comments: List<SoComment>) {
        // Replaces any earlier adapter; the badge uses the given list's size.
        commentsAdapter = CommentsAdapter(comments)
        view?.findViewById<RecyclerView>(R.id.messages_list)?.adapter = commentsAdapter
        updateEmptyBadgeVisibility(comments.size)
    }

    override fun updateComments(comments: List<SoComment>) {
        commentsAdapter?.updateComments(comments)
        // The badge follows the passed list's size, not the adapter's count.
        updateEmptyBadgeVisibility(comments.size)
    }

    override fun verifyComment(comment: SoComment) {
        // A verified comment clears and re-enables the input.
        view?.findViewById<EditText>(R.id.comment_text)?.setText("")
        view?.findViewById<EditText>(R.id.comment_text)?.isEnabled = true
        commentsAdapter?.verifyComment(comment)
    }

    companion object {
        private const val PUZZLE = "puzzle"
        private const val USER = "user"

        /**
         * Keys match those read in onCreate; userHash may be null.
         */
        fun createArguments(puzzle: SoPuzzle, userHash: String?): Bundle {
            val args = Bundle()
            args.putParcelable(PUZZLE, puzzle)
            args.putString(USER, userHash)
            return args
        }
    }
}
