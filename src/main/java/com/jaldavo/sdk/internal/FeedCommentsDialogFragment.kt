/*
 * Shows a puzzle's comment thread in a dialog whose panel slides up over a dimmed backdrop.
 * Dependencies are injected in onCreate from the puzzle id, the optional user and the target
 * fragment read from the arguments. The presenter then drives the screen through the
 * FeedCommentsDialogView callbacks: it delivers comments, locks and unlocks input, confirms posts
 * and reports share errors. Input stays disabled and a progress row shows until the presenter
 * unlocks it. Every close path goes through animateOutAndDismiss, which notifies the presenter and
 * dismisses only after the slide-out ends.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import javax.inject.Inject
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsDialogPresenter

class FeedCommentsDialogFragment : BaseDialogFragment(), FeedCommentsDialogView {

    companion object {

        /**
         * The keys must match the ones read in onCreate; userId may be null, but onCreate requires
         * the puzzle id.
         */
        fun createArguments(puzzleId: String, userId: String?) = Bundle().apply {
            putString("puzzle_id", puzzleId)
            putString("user", userId)
        }
    }


    private lateinit var binding: FeedCommentsDialogBinding
    private lateinit var commentsAdapter: CommentsAdapter

    @Inject
    lateinit var presenter: FeedCommentsDialogPresenter


    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = FeedCommentsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun isDimEnabled() = false
    override fun isFullScreen(): Boolean = false

    override fun getFragmentTag(): String = "FeedCommentsDialogFragment"

    /**
     * Input is enabled again by unlockInput, onCommentPosted or onShareError.
     */
    override fun lockInput() {
        binding.commentText.isEnabled = false
        view.hideKeyboard()
    }

    override fun appendComment(comment: SocialComment) {
        commentsAdapter.addComment(comment)
        // With stackFromEnd set, scrolling to the last index keeps the newest comment in view just
        // above the input.
        binding.messagesList.scrollToPosition(commentsAdapter.itemCount - 1)
    }

    /**
     * This also clears the progress row that onViewCreated turned on.
     */
    override fun unlockInput() {
        commentsAdapter.setShowProgress(false)

        binding.commentText.isEnabled = true
    }

    /**
     * A null comment is passed to the adapter unchanged; the field is cleared only here, after a
     * successful post.
     */
    override fun onCommentPosted(comment: SocialComment?) {
        binding.commentText.setText("")
        binding.commentText.isEnabled = true
        commentsAdapter.updateComment(comment)
    }

    /**
     * The hash selects which comment the adapter drops after the share fails, and typing is
     * enabled again.
     */
    override fun onShareError(hash: String) {
        binding.commentText.isEnabled = true
        ToastPresenter.SHORT.postResourceToast(hostActivity, StringRes.share_error_message)
        commentsAdapter.removeComment(hash)
    }

    override fun showComments(comments: List<SocialComment>) {
        commentsAdapter.addComments(comments)
        binding.messagesList.scrollToPosition(commentsAdapter.itemCount - 1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, AppStyles.BaseDialogFragment)
        // The !! throws if the argument is absent; createArguments always puts it.
        val puzzleId = requireArguments().getString("puzzle_id")!!
        val user = requireArguments().getString("user")

        (requireContext().applicationContext as SocialFeedComponentProvider)
            .createProfileModule(
                CommentsScreenFactory(
                    ScreenRouterFactory.create(this),
                    puzzleId,
                    user,
                    targetFragment as FeedCommentsDialogPresenter.IFeedCommentsFragment
                )
            )
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A custom Dialog intercepts Back so the panel animates out instead of the dialog closing
        // at once.
        return object : Dialog(requireActivity(), theme) {

            override fun onBackPressed() {
                Analytics.getInstance().logBackPressed()
                animateOutAndDismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the listener registration and presenter attachment made in onViewCreated.
        hostActivity.removeFbStateListener(presenter)
        presenter.detachView()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the dimmed backdrop closes the dialog with the same animation as Back and the
        // close button.
        binding.blackView.setOnClickListener { animateOutAndDismiss() }

        setupCommentsList()
        setupInputField()

        hostActivity.addFbStateListener(presenter)
        // The slide-in starts from container.measuredHeight, which is only known after layout; run
        // earlier, the offset would be zero and the panel would not slide.
        view.runWhenLaidOut {
            animateVisibility(true, null)
        }

        presenter.attachView(this)

        commentsAdapter = CommentsAdapter(emptyList(), binding.noCommentsText)
        binding.messagesList.adapter = commentsAdapter

        // The progress row shows and the field stays disabled until the presenter calls
        // unlockInput.
        commentsAdapter.setShowProgress(true)

        binding.commentText.isEnabled = false

        binding.closeButton.setOnClickListener { animateOutAndDismiss() }
    }

    override fun loadAvatar(avatarUrl: String?) {
        val defaultImage = AppDrawables.top_bar_fb_avatar_default
        // A null URL loads the default drawable directly; otherwise that drawable is the
        // placeholder while the URL loads.
        if (avatarUrl != null) {
            Picasso.get().load(avatarUrl).placeholder(defaultImage).into(binding.avatarView)
        } else {
            Picasso.get().load(defaultImage).into(binding.avatarView)
        }
    }

    private fun setupInputField() {
        // Turning off horizontal scrolling with a raw text input type lets the comment wrap while
        // the keyboard still offers the Send action.
        binding.commentText.setHorizontallyScrolling(false)
        binding.commentText.imeOptions = EditorInfo.IME_ACTION_SEND
        binding.commentText.setRawInputType(InputType.TYPE_CLASS_TEXT)

        // Any of the listed IME actions, or a hardware Enter key-down, submits the comment; the
        // listener returns true for other events too, so they are consumed.
        binding.commentText.setOnEditorActionListener { view: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_SEND ||
                event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                // When not logged in, the presenter handles login and false is returned, so the
                // event is not consumed and the text is kept.
                if (!hostActivity.isFbLogged) {
                    presenter.onLoginRequired()
                    return@setOnEditorActionListener false
                }

                val commentText = view.text.toString()
                // The raw text is sent without trimming; the field keeps it until onCommentPosted
                // clears it.
                presenter.postComment(commentText)
            }
            true
        }

        binding.commentText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.messagesList.scrollToPosition(commentsAdapter.itemCount)
            }
        }
    }

    private fun setupCommentsList() {

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // stackFromEnd anchors the list at the bottom, so the latest comments sit next to the
        // input.
        layoutManager.stackFromEnd = true
        binding.messagesList.layoutManager = layoutManager

        binding.messagesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Scrolling moves focus from the text field to the container so that the field
                // does not hold focus during the scroll.
                if (binding.commentText.hasFocus()) {
                    binding.messagesContainer.requestFocus()
                }
            }
        })

    }

    // Fades the dimmed background and slides the comments panel in or out vertically.
    private fun animateVisibility(isVisible: Boolean, listener: Animator.AnimatorListener?) {

        val startTranslationY: Float
        val endTranslationY: Float

        val startAlpha: Float
        val endAlpha: Float

        val cView = binding
        val blackview = cView.blackView
        val container = cView.messagesContainer
        // Both animators share the system's short animation duration, so the fade and the slide
        // finish together.
        val time = resources.getInteger(android.R.integer.config_shortAnimTime)

        if (isVisible) {

            // For a container measured at 600 px, the panel slides from 600 to 0 while the
            // backdrop fades from alpha 0 to 0.5.
            startTranslationY = container.measuredHeight.toFloat()
            endTranslationY = 0F

            startAlpha = 0F
            endAlpha = 0.5F

        } else {
            startTranslationY = 0F
            endTranslationY = container.measuredHeight.toFloat()

            startAlpha = 0.5F
            endAlpha = 0F

            // The keyboard is hidden first so it does not stay over the content while the panel
            // slides away.
            view.hideKeyboard()
        }

        ObjectAnimator.ofFloat(blackview, View.ALPHA, startAlpha, endAlpha).apply {
            duration = time.toLong()
            start()
        }


        ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, startTranslationY, endTranslationY).apply {
            duration = time.toLong()
            // The listener is attached only to the slide animator, which has the same duration as
            // the fade.
            listener?.let { addListener(it) }
            start()
        }

    }

    private fun animateOutAndDismiss() {
        animateVisibility(false, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The presenter is notified before dismiss() tears the dialog down.
                presenter.onDismiss()
                dismiss()
            }
        })
    }


}
