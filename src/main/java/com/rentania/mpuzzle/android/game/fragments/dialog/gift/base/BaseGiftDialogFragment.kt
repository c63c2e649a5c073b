/*
 * Shows a full-screen, non-cancelable gift card dialog that begins on its back face and flips to
 * its front when the presenter asks for it. Subclasses supply the layout, build the presenter
 * before the base dialog is created, and attach the view to it once the bound views exist. Clicks
 * on either card face go to the presenter, while the view methods it calls back (showFront, exit,
 * playShowSound) drive transitions and the flip animation. The presenter's card state is written
 * to the saved-instance bundle under GIFT_STATE_KEY so a subclass can restore it, and leaving the
 * view detaches the presenter and cancels running gift animations.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import butterknife.BindView
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext
import com.rentania.utils.ViewUtils3
import com.rentania.utils.transitions.RiseVisibilityTransition
import com.rentania.utils.transitions.ScaleTransition

abstract class BaseGiftDialogFragment<P : GiftPresenter<out GiftView>> : BaseDialogFragment(), GiftView {
    /**
     * Set by the subclass's createPresenter; it must be ready before onViewCreated,
     * onSaveInstanceState or onDestroyView run, or the lateinit access throws.
     */
    protected lateinit var presenter: P
    @BindView(R.id.root)
    protected lateinit var root: ViewGroup
    @BindView(R.id.container)
    protected lateinit var container: ViewGroup
    @BindView(R.id.gift_root)
    protected lateinit var giftRoot: ViewGroup
    @BindView(R.id.gift_bg_shine_img)
    protected lateinit var giftBgShineImg: ImageView
    @BindView(R.id.gift_shine_img)
    protected lateinit var giftShineImg: ImageView
    @BindView(R.id.gift_card_layout)
    protected lateinit var giftCardLayout: ViewGroup
    @BindView(R.id.gift_card_front_layout)
    protected lateinit var giftCardFrontLayout: ViewGroup
    @BindView(R.id.gift_card_back_img)
    protected lateinit var giftCardBackImg: ImageView
    /**
     * Looked up by id rather than bound, so a layout without a title or close view leaves these
     * null and the code using them skips them.
     */
    protected var giftTitleTxt: TextView? = null
    protected var giftClose: ImageView? = null

    override fun exit() {
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the presenter exists before the base dialog sets itself
        // up.
        createPresenter(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    protected abstract fun createPresenter(savedInstanceState: Bundle?)

    override fun needCloseButton() = false

    override fun isFullScreen() = true

    abstract override fun getContentLayoutId(): Int

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        GiftAnimator.cancelAnimations()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(GIFT_STATE_KEY, presenter.getState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        giftTitleTxt = view.findViewById(R.id.gift_title_txt)
        giftClose = view.findViewById(R.id.gift_close)
        giftClose?.setOnClickListener { exit() }

        // The card starts on its back, so the front ignores clicks until a flip finishes or
        // showFront(false) switches it on.
        container.isClickable = false
        isCancelable = false
        giftCardBackImg.setOnClickListener { presenter.onCardBackClick() }
        giftCardFrontLayout.setOnClickListener { presenter.onCardFrontClick() }
        giftCardFrontLayout.isClickable = false

        GiftAnimator.animateShine(giftBgShineImg)

        // Called last so that the presenter only receives a view whose bindings and listeners are
        // already in place.
        attachPresenterView()
    }

    protected abstract fun attachPresenterView()

    override fun playShowSound() {
        presenter.playShowSound()
    }

    override fun showFront(animated: Boolean) {
        // The animated path plays a 250 ms scale and rise transition over giftRoot and a 500 ms
        // flip. The flip takes three callbacks: one notifies the presenter, one swaps to the front
        // face, and one enables clicks on the front.
        if (animated) {
            val slideTransition = ScaleTransition().apply {
                addTarget(giftCardLayout)
                duration = TITLE_FADE_DURATION
            }

            // The rise distance comes from the gift_title_rise_height dimension. The transition
            // has no target, so it applies to every view under giftRoot that changes visibility.
            val riseTransition = RiseVisibilityTransition(AppContext.getInstance().getDimensionPixelSize(context, R.dimen.gift_title_rise_height)).apply {
                duration = TITLE_FADE_DURATION
            }

            val transitionSet = TransitionSet().apply {
                addTransition(slideTransition)
                addTransition(riseTransition)
            }

            TransitionManager.beginDelayedTransition(giftRoot, transitionSet)
            // The delayed transition captures the changes made after this call in both branches,
            // so resetting the scale and hiding the title below are animated rather than applied
            // at once.
            ViewUtils3.prepareForFlip(giftCardLayout)

            GiftAnimator.flipCard(giftCardLayout, CARD_FLIP_DURATION, { presenter.onCardFlipStart() }, { showCardFront() }, { giftCardFrontLayout.isClickable = true })
        } else {
            showCardFront()
            giftCardFrontLayout.isClickable = true
        }

        giftCardLayout.scaleX = 1f
        giftCardLayout.scaleY = 1f
        giftTitleTxt?.visibility = View.GONE
    }

    /**
     * Open so that subclasses can add their own front-face setup. It hides the back image, shows
     * the front layout and starts the front shine.
     */
    protected open fun showCardFront() {
        giftCardBackImg.visibility = View.GONE
        giftCardFrontLayout.visibility = View.VISIBLE
        GiftAnimator.animateShine(giftShineImg)
    }

    companion object {
        private const val TITLE_FADE_DURATION = 250L
        private const val CARD_FLIP_DURATION = 500L
        const val GIFT_STATE_KEY = "giftState"
    }
}
