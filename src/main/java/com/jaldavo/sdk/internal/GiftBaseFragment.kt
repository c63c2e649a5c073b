/*
 * Base full-screen dialog fragment that binds the gift card views, sends their clicks to a
 * presenter and runs the animated or instant card reveal. In onCreate, subclass state is restored
 * before the superclass runs. In onViewCreated, the views are found, the listeners are set and the
 * background shine starts, and only then is onViewsBound called for subclasses. The presenter's
 * state is saved under "giftState". When the view is destroyed, the presenter is told and every
 * shine stops.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.rentania.mpuzzle.android.game.fragments.MvpView

abstract class GiftBaseFragment<P : Presenter<out MvpView>> : BaseDialogFragment(), MvpView {

    protected lateinit var container: ViewGroup
    protected lateinit var giftRoot: ViewGroup
    protected lateinit var giftBgShineImg: ImageView
    protected lateinit var giftCardLayout: ViewGroup
    protected lateinit var giftCardBackImg: ImageView
    protected lateinit var giftCardFrontLayout: ViewGroup
    protected lateinit var giftShineImg: ImageView
    /**
     * Nullable because the layout may not contain a title; only this class can assign it.
     */
    protected var titleTxt: TextView? = null
        private set

    private var close: ImageView? = null

    /**
     * Must be assigned before the view is saved or destroyed and before any bound view is clicked,
     * or reading it throws.
     */
    lateinit var presenter: P

    override val isFullScreen: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so subclass state is already restored when the base
        // dialog's creation logic runs.
        restoreState(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewDestroyed()
        ShineHelper.stopAll()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The value from getState must be Serializable, and restoreState in subclasses must read
        // the same "giftState" key.
        outState.putSerializable("giftState", presenter.getState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        container = view.findViewById(CardIds.container)
        giftRoot = view.findViewById(CardIds.gift_root)
        giftBgShineImg = view.findViewById(CardIds.gift_bg_shine_img)
        giftCardLayout = view.findViewById(CardIds.gift_card_layout)
        giftCardBackImg = view.findViewById(CardIds.gift_card_back_img)
        giftCardFrontLayout = view.findViewById(CardIds.gift_card_front_layout)
        giftShineImg = view.findViewById(CardIds.gift_shine_img)
        titleTxt = view.findViewById(CardIds.gift_title_txt)
        close = view.findViewById(CardIds.gift_close)

        container.isClickable = false

        close?.setOnClickListener { dismiss3() }

        giftCardBackImg.setOnClickListener { presenter.onCardBackClicked() }
        giftCardFrontLayout.setOnClickListener { presenter.onCardFrontClicked() }
        // The front stays unclickable until showCard enables it, so taps cannot reach the
        // presenter before the card is revealed.
        giftCardFrontLayout.isClickable = false
        ShineHelper.startShine(giftBgShineImg)

        onViewsBound()
    }

    protected abstract fun restoreState(savedInstanceState: Bundle?)

    protected abstract fun onViewsBound()

    override fun showDefaultPopup() {
        presenter.onPopupRequested()
    }

    override fun dismiss3() {
        close()
    }

    /**
     * With animation, the scale and rise transitions run together for 250 ms over giftRoot.
     * Because beginDelayedTransition records the current state first, the later scale reset and
     * title hiding are what get animated. The reveal callbacks notify the presenter, show the
     * front and enable its clicks. Without animation, the front is shown and made clickable at
     * once, and onRevealEnded is never called.
     */
    override fun showCard(withAnimation: Boolean) {
        if (withAnimation) {
            val scaleTransition: Transition = ScaleTransition().apply {
                addTarget(giftCardLayout)
                duration = 250
            }
            val riseTransition: Transition = RiseTransition(
                AppContextHolder.getInstance().getDimension(context, DimenRes2.gift_title_rise_height)
            ).apply {
                duration = 250
            }

            val riseAndScaleTransition = TransitionSet().apply {
                addTransition(scaleTransition)
                addTransition(riseTransition)
            }

            TransitionManager.beginDelayedTransition(giftRoot, riseAndScaleTransition)
            ViewLocationUtils.updateLocation(activity, giftCardLayout)
            ShineHelper.startReveal(giftCardLayout, GIFT_REVEAL_END_MS,
                { presenter.onRevealEnded() },
                { showCardFront() },
                { giftCardFrontLayout.isClickable = true })
        } else {
            showCardFront()
            giftCardFrontLayout.isClickable = true
        }
        giftCardLayout.scaleX = 1f
        giftCardLayout.scaleY = 1f
        titleTxt?.visibility = View.GONE
    }

    /**
     * Open so subclasses can add to the front's display. It swaps the back image for the front
     * layout and starts the front shine.
     */
    protected open fun showCardFront() {
        giftCardBackImg.visibility = View.GONE
        giftCardFrontLayout.visibility = View.VISIBLE

        ShineHelper.startShine(giftShineImg)
    }

    companion object {
        /**
         * Passed to startReveal as the reveal's end time in milliseconds.
         */
        private const val GIFT_REVEAL_END_MS = 500L
    }
}
