/*
 * Shows a rating dialog that plays a hand hint animation over the stars and passes user actions to
 * an injected presenter. onCreate injects the presenter and createContentView inflates the
 * binding. onViewCreated then attaches this view to the presenter, wires the rating bar and
 * buttons, and starts the hint once the view is laid out. The presenter calls back through the
 * show and dismiss methods to change the button text or smile image, or to close the dialog.
 * Rating changes are also forwarded to the parent fragment, which onCreate requires to be a
 * RateItListener.
 */
package com.jaldavo.sdk.internal

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

class RateItDialogFragment : BaseDialogFragment(), RatingListener {

    companion object {
        private val smileIcons = arrayOf(
            RateItDrawables.rate_it_smile_1,
            RateItDrawables.rate_it_smile_2,
            RateItDrawables.rate_it_smile_3,
            RateItDrawables.rate_it_smile_4,
            RateItDrawables.rate_it_smile_5
        )
    }

    @Inject
    lateinit var presenter: RatingView
    /**
     * Assigned in createContentView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RateItDialogBinding
    override fun getScreenName() = "RateUs"
    override fun isFullScreen() = false
    private var handHintAnimator: HandHintAnimator? = null

    override fun showGooglePlayPrompt() {
        binding.rateItButton.setText(StringRes.rate_it_on_google_play)
    }

    override fun showFeedbackPrompt() {
        binding.rateItButton.setText(StringRes.rate_it_feedback)
    }

    override fun showSmileIcon(rating: Int) {
        // A rating of 3 picks index 2; ratings outside 1 to 5 throw
        // ArrayIndexOutOfBoundsException.
        binding.smileBackground.setImageResource(smileIcons[rating - 1])
    }

    /**
     * The cast holds because onCreate throws for any parent that is not a RateItListener.
     */
    override fun onRatingChanged(rating: Int) {
        (parentFragment as RateItListener).onRatingChanged(rating)
    }

    override fun onRateItDismissed(isRated: Boolean) {
        setNeedContinueEvent(isRated)
        close()
    }

    override fun createOutsideClickListener(): View.OnClickListener? = null

    /**
     * Any touch stops the hint animation; returning false lets the rating bar still handle the
     * touch.
     */
    private fun onStarTouched(view: View, event: MotionEvent): Boolean {
        handHintAnimator?.stop()
        return false
    }

    private fun onRatingChanged(rating: Int, fromUser: Boolean) {
        presenter.onRatingChanged(rating, fromUser)
    }

    private fun onSubmitClicked(view: View) {
        presenter.onRatingPromptShown()
    }

    private fun onCloseClicked(view: View) {
        presenter.onRatingSkipped()
    }

    private fun startHandAnimation() {
        handHintAnimator = HandHintAnimator(
            handImageView = binding.hand,
            starContainer = binding.rootContainer,
            onProgress = ::applyRating,
            onAnimationComplete = ::onHandAnimationEnd
        )
        // The submit button stays disabled until onHandAnimationEnd enables it again.
        binding.rateItButton.isEnabled = false
        handHintAnimator?.start()
    }

    private fun applyRating(rating: Int) {
        // Guards against animator callbacks that arrive when hasView reports no view.
        if (hasView()) {
            binding.ratingBar.setRating(rating, false)
        }
    }

    private fun onHandAnimationEnd() {
        if (hasView()) {
            binding.rateItButton.isEnabled = true
            showFeedbackView()
        }
    }

    private fun showFeedbackView() {
        binding.smileImageLeft.visibility = View.VISIBLE
        binding.smileImageLeft.alpha = 0f
        binding.smileImageLeft.animate().alpha(1f).start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked here so that the later cast in onRatingChanged cannot fail.
        if (parentFragment !is RateItListener) {
            throw Exception("Parent must be RateItListener")
        }
        // The application object must implement ComponentBuilder; the attached review module then
        // fills presenter.
        val app = requireContext().applicationContext as ComponentBuilder
        app.attachModule(ReviewModule(ComponentFactory2.create(this)))
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * A back press reports a skip to the presenter instead of dismissing the dialog
             * directly.
             */
            override fun onBackPressed() {
                presenter.onRatingSkipped()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the presenter and releases the animator so that neither keeps driving the
        // destroyed view.
        presenter.detachView()
        handHintAnimator?.release()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        binding.ratingBar.setOnTouchListener { view, event ->
            onStarTouched(view, event)
        }
        binding.ratingBar.setOnRatingChangeListener { rating, fromUser ->
            onRatingChanged(rating, fromUser)
        }
        binding.rateItButton.setOnClickListener(::onSubmitClicked)
        binding.smileImageLeft.setOnClickListener(::onCloseClicked)
        // Starts the hint only after layout, once the views have their sizes.
        view.runWhenLaidOut { startHandAnimation() }
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = RateItDialogBinding.inflate(inflater, parent, false)
        return binding.root
    }
}
