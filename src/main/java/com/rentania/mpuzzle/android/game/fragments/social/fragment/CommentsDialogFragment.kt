/*
 * Shows a small, non-dimmed comments dialog for one puzzle and lets the user post a comment.
 * onCreate builds a component from the arguments, the lifecycle scope and the target fragment, and
 * that component injects the presenter. onViewCreated wires the list and the input, then attaches
 * the presenter, which calls back through the FeedCommentsView methods. The input stays disabled
 * until loading stops or a posted comment is verified or fails. Closing plays a slide-out
 * animation, and only then notifies the presenter and dismisses.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment

import app.feed.CommentsAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import audio.MusicManager
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.social.objects.SoComment
import com.rentania.utils.KeyboardUtils
import com.rentania.utils.Toaster
import com.rentania.utils.ViewUtils2
import com.squareup.picasso.Picasso
import app.databinding.FeedCommentsDialogBinding
import app.di4.FeatureComponentFactory
import app.social.di.SocialModule
import Xi.Drawables

class CommentsDialogFragment : BaseDialogFragment(), FeedCommentsView {

    private lateinit var vb: FeedCommentsDialogBinding
    lateinit var presenter: FeedCommentsDialogPresenter

    private lateinit var commentsAdapter: CommentsAdapter

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleAndStringResources.BaseDialogFragment)
        // The puzzle id is required and the `!!` throws if the bundle lacks it, while the user id
        // may be null; both keys match createBundle.
        val puzzleId = requireArguments().getString("puzzle_id")!!
        val userId = requireArguments().getString("user")
        val componentFactory = requireContext().applicationContext as FeatureComponentFactory
        val scope = lifecycleScope
        // The target fragment must implement IFeedCommentsFragment, or this cast throws
        // ClassCastException.
        val target = targetFragment as FeedCommentsDialogPresenter.IFeedCommentsFragment
        val component = componentFactory.createCommentsComponent(
            SocialModule(scope, puzzleId, userId, target)
        )
        // The presenter is lateinit and is set only here, so this must run before onViewCreated
        // touches it.
        component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back goes through closePopup, so the dialog animates out instead of closing at once.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                MusicManager.getInstance().playClick()
                closePopup()
            }
        }
    }

    override fun getDialogName(): String {
        return "FeedCommentsDialogFragment"
    }

    override fun isDimmed(): Boolean {
        return false
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = FeedCommentsDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the listener registration and attachView from onViewCreated, in reverse
        // order.
        requireFragmentActivity().removeFbStateListener(presenter)
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.blackView.setOnClickListener { closePopup() }
        setupRecyclerView()
        setupCommentInput()
        requireFragmentActivity().addFbStateListener(presenter)
        // Waiting for pre-draw means the container is measured, so the slide-in starts from its
        // real height and not from zero.
        ViewUtils2.runOnPreDraw(view) {
            animatePopup(true, null)
        }
        presenter.attachView(this)
        // The adapter starts empty and in progress, with input disabled, until stopLoadingComments
        // or addComments arrives.
        commentsAdapter = CommentsAdapter(emptyList(), vb.noCommentsView)
        vb.messagesList.adapter = commentsAdapter
        commentsAdapter.setInProgress(true)
        vb.commentTextField.isEnabled = false
        vb.closeView.setOnClickListener { closePopup() }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Anchoring the items to the bottom keeps the newest comments in view, as in a chat.
        layoutManager.stackFromEnd = true
        vb.messagesList.layoutManager = layoutManager
        vb.messagesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Moving focus off the text field while scrolling takes the cursor out of the
                // input.
                if (vb.commentTextField.hasFocus())
                    vb.messagesContainer.requestFocus()
            }
        })
    }

    private fun setupCommentInput() {
        vb.commentTextField.setHorizontallyScrolling(false)
        vb.commentTextField.imeOptions = EditorInfo.IME_ACTION_SEND
        vb.commentTextField.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Any of these IME actions, or a hardware Enter key-down, counts as submitting the text.
        vb.commentTextField.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null
                        && event.action == KeyEvent.ACTION_DOWN
                        && event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                // If the user is not logged in, the login dialog is shown and false is returned,
                // so the action is not consumed and the text stays.
                if (!requireFragmentActivity().isFbLogged) {
                    presenter.showLoginFbDialog()
                    return@setOnEditorActionListener false
                }
                val message = v.text.toString()
                presenter.addComment(message)
            }
            // True is returned for every other case, so even unlisted actions are consumed.
            true
        }
        vb.commentTextField.onFocusChangeListener = OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) vb.messagesList.scrollToPosition(commentsAdapter.itemCount)
        }
    }

    override fun showComment(comment: SoComment) {
        commentsAdapter.addComment(comment)
        // The last position is itemCount - 1; with 5 items it scrolls to position 4.
        vb.messagesList.scrollToPosition(commentsAdapter.itemCount - 1)
    }

    private fun closePopup() {
        // presenter.onDismiss and dismiss run only after the slide-out finishes.
        animatePopup(false, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                presenter.onDismiss()
                dismiss()
            }
        })
    }

    // Fades the dimmed background and slides the comments panel in or out.
    private fun animatePopup(show: Boolean, listener: Animator.AnimatorListener?) {
        // When showing, alpha goes 0 to 0.5 and Y goes from the container height to 0. Hiding
        // reverses this, so with a height of 800 the panel moves from 0 to 800.
        var alphaFrom = 0.0f
        var alphaTo = 0.5f
        var yFrom = vb.messagesContainer.measuredHeight.toFloat()
        var yTo = 0.0f
        if (!show) {
            alphaFrom = alphaTo
            alphaTo = 0.0f
            yFrom = 0.0f
            yTo = vb.messagesContainer.measuredHeight.toFloat()
            // The keyboard is hidden when closing.
            KeyboardUtils.hide(view)
        }
        val alphaAnimator = ObjectAnimator.ofFloat(vb.blackView, View.ALPHA, alphaFrom, alphaTo)
        val yAnimator = ObjectAnimator.ofFloat(vb.messagesContainer, View.TRANSLATION_Y, yFrom, yTo)
        alphaAnimator.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        yAnimator.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        alphaAnimator.start()
        // Only the Y animator gets the listener; both animators use the same duration, so they end
        // together.
        if (listener != null) {
            yAnimator.addListener(listener)
        }
        yAnimator.start()
    }

    override fun disableEditText() {
        vb.commentTextField.isEnabled = false
        KeyboardUtils.hide(view)
    }

    override fun loadFbAvatar(avatarUrl: String?) {
        // With a URL the default drawable is the placeholder; with null the default is loaded
        // directly.
        val defaultAvatar = Drawables.top_bar_fb_avatar_default
        if (avatarUrl != null) Picasso.get()
            .load(avatarUrl)
            .placeholder(defaultAvatar)
            .into(vb.avatarView)
        else Picasso.get()
            .load(defaultAvatar)
            .into(vb.avatarView)
    }

    override fun verifyComment(comment: SoComment?) {
        // When a post is confirmed, the field is cleared and re-enabled, and the adapter updates
        // that comment.
        vb.commentTextField.setText("")
        vb.commentTextField.isEnabled = true
        commentsAdapter.verifyComment(comment)
    }

    /**
     * When a post fails, the input is re-enabled and its text kept, a toast is shown, and the
     * pending comment is removed by its hash.
     */
    override fun showCommentUpdateError(hash: String) {
        vb.commentTextField.isEnabled = true
        Toaster.shortToast.show(requireFragmentActivity(), StringResourceIds.share_error_message)
        commentsAdapter.removeComment(hash)
    }

    override fun stopLoadingComments() {
        commentsAdapter.setInProgress(false)
        vb.commentTextField.isEnabled = true
    }

    override fun addComments(comments: List<SoComment>) {
        commentsAdapter.addComments(comments)
        vb.messagesList.scrollToPosition(commentsAdapter.itemCount - 1)
    }

    companion object {
        /**
         * These keys must match the ones read in onCreate; userId may be null.
         */
        fun createBundle(puzzleId: String, userId: String?) =
            Bundle().apply {
                putString("puzzle_id", puzzleId)
                putString("user", userId)
            }
    }
}
