/*
 * Shows the rate-it dialog as a thin view over an injected presenter. Rating changes, the rate
 * button, the close image and back press are all forwarded to the presenter, which calls back to
 * set the button text or the smile image, or to exit. The presenter is injected in onCreate,
 * attached in onViewCreated and detached in onDestroyView. After the first pre-draw, a hand
 * animation drives the rating bar, and the rate button stays disabled until that animation ends.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import app.ui.dialog2.RateItDialogBinding
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.ViewUtils2
import rateit.di.RateItComponentFactory
import rateit.di.RateItModule
import javax.inject.Inject
import app.tordalin.Drawable2

class RateItDialogFragment : BaseDialogFragment(), RateItDialogView {

    @Inject
    lateinit var rateItDialogPresenter: RateItDialogPresenter

    private lateinit var vb: RateItDialogBinding
    private var handAnimator: RateItHandAnimator? = null

    override fun getDialogName(): String = "RateUs"

    override fun isFullScreen(): Boolean = false

    override fun exit(isRated: Boolean) {
        setNeedContinueEvent(isRated)
        close()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = RateItDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun createBackgroundClickListener(): View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection only happens when the parent fragment is the feedback listener;
        // onWriteFeedback later relies on this check for its unchecked cast.
        if (parentFragment is RateItFeedbackListener) {
            (requireContext().applicationContext as RateItComponentFactory)
                .createRateItComponent(RateItModule(lifecycleScope))
                .inject(this)
        } else {
            throw Exception("Parent must be RateItListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press is routed to the presenter instead of dismissing the dialog directly.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                rateItDialogPresenter.handleClose()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the animator here stops its callbacks from touching the binding after the view
        // is gone.
        rateItDialogPresenter.detachView()
        handAnimator?.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        rateItDialogPresenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rateItDialogPresenter.attachView(this)

        // Any touch cancels the hand animation; returning false leaves the event to the rating
        // bar, so the user's touch still changes the rating.
        vb.ratingBar.setOnTouchListener { _, _ ->
            handAnimator?.stop()
            false
        }

        vb.ratingBar.onRatingChangeListener = { rating, fromUser ->
            rateItDialogPresenter.handleRatingChange(rating, fromUser)
        }

        vb.rateItButton.setOnClickListener {
            rateItDialogPresenter.handleRate()
        }

        vb.closeImage.setOnClickListener {
            rateItDialogPresenter.handleClose()
        }

        // The animator is created only once the view is about to draw.
        ViewUtils2.runOnPreDraw(view) {
            handAnimator = RateItHandAnimator(
                vb.handImage,
                vb.layout,
                { rating ->
                    if (hasView()) {
                        vb.ratingBar.setRating(rating, false)
                    }
                },
                {
                    if (hasView()) {
                        vb.rateItButton.isEnabled = true
                        fadeInHint()
                    }
                }
            )

            // The button stays disabled while the hand animates; the animator's end callback
            // enables it and fades in the close image.
            vb.rateItButton.isEnabled = false
            handAnimator?.start()
        }
    }

    override fun onWriteFeedback(rating: Int) {
        (parentFragment as RateItFeedbackListener).onWriteFeedback(rating)
    }

    override fun prepareForFeedback() {
        vb.rateItButton.setText(StringResourceIds.rate_it_feedback)
    }

    override fun prepareForMarket() {
        vb.rateItButton.setText(StringResourceIds.rate_it_on_google_play)
    }

    override fun prepareRatingSmile(rating: Int) {
        // Expects a rating from 1 to 5, mapped to indexes 0 to 4; for example, rating 3 shows
        // rate_it_smile_3.
        vb.smileImage.setImageResource(smileIcons[rating - 1])
    }

    private fun fadeInHint() {
        // The close image is made visible at zero alpha first, so it fades in rather than
        // appearing at once.
        vb.closeImage.visibility = View.VISIBLE
        vb.closeImage.alpha = 0f
        vb.closeImage.animate().alpha(1f).start()
    }

    companion object {
        private val smileIcons: Array<Int> =
            arrayOf(
                Drawable2.rate_it_smile_1,
                Drawable2.rate_it_smile_2,
                Drawable2.rate_it_smile_3,
                Drawable2.rate_it_smile_4,
                Drawable2.rate_it_smile_5
            )
    }
}
