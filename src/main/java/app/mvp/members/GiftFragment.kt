/*
 * Full-screen dialog base that shows a gift card and forwards its clicks to a presenter supplied
 * by subclasses. onViewCreated binds the views and starts the background shine, then lets the
 * subclass fill them. The presenter answers through showFront and exit. The presenter's state is
 * saved into the Bundle under STATE_GIFT_STATE, and restoreState receives the saved Bundle before
 * super.onCreate runs. When the view is destroyed, the presenter is detached and the shared
 * animations are cancelled.
 */
package app.mvp.members

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.ResUtils
import com.rentania.utils.ViewUtils
import app.transition.anim.DropTransition
import app.transition.anim.ScaleTransition

abstract class GiftFragment<P : GiftPresenter<out GiftView>> : BaseDialogFragment(), GiftView {

    companion object {
        const val STATE_GIFT_STATE = "giftState"
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun exit() {
        close()
    }

    @get:JvmName("getGiftContainer")
    @set:JvmName("setGiftContainer")
    protected lateinit var container: ViewGroup
    protected lateinit var giftRoot: ViewGroup
    protected lateinit var giftBgShineImg: ImageView
    protected lateinit var giftCardLayout: ViewGroup
    protected lateinit var giftCardBackImg: ImageView
    protected lateinit var giftCardFrontLayout: ViewGroup
    protected lateinit var giftShineImg: ImageView
    protected var titleView: TextView? = null
        private set
    private var closeButton: ImageView? = null
    
    /**
     * Must be assigned before onSaveInstanceState or onDestroyView runs, since both read it and
     * reading it unassigned throws.
     */
    lateinit var presenter: P

    override fun onCreate(savedState: Bundle?) {
        restoreState(savedState)
        super.onCreate(savedState)
    }

    protected abstract fun restoreState(savedState: Bundle?)

    override fun onDestroyView() {
        super.onDestroyView()

        presenter.detachView()
        GiftAnimations.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_GIFT_STATE, presenter.state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        container = view.findViewById(R.id.container)
        giftRoot = view.findViewById(R.id.gift_root)
        giftBgShineImg = view.findViewById(R.id.gift_bg_shine_img)
        giftCardLayout = view.findViewById(R.id.gift_card_layout)
        giftCardBackImg = view.findViewById(R.id.gift_card_back_img)
        giftCardFrontLayout = view.findViewById(R.id.gift_card_front_layout)
        giftShineImg = view.findViewById(R.id.gift_shine_img)
        titleView = view.findViewById(R.id.gift_title_txt)
        closeButton = view.findViewById(R.id.gift_close)

        container.isClickable = false

        closeButton?.setOnClickListener { exit() }

        giftCardBackImg.setOnClickListener { presenter.handleBackClick() }
        giftCardFrontLayout.setOnClickListener { presenter.onFrontClick() }
        // The front stays unclickable until showFront finishes, so a click during the flip cannot
        // reach onFrontClick early.
        giftCardFrontLayout.isClickable = false

        // The background shine spins from the start, whichever side is shown.
        GiftAnimations.animateShineRotation(giftBgShineImg)

        initViews()
    }

    protected abstract fun initViews()

    open fun setEnabled(enabled: Boolean) {
        giftCardFrontLayout.isEnabled = enabled
    }

    override fun playOpenSound() {
        presenter.playShowSound()
    }

    override fun showFront(withAnimation: Boolean) {
        // In the animated path, the changes made after beginDelayedTransition, namely the scale
        // reset and title hiding below, are animated over 250 ms by the scale and drop
        // transitions.
        if (withAnimation) {
            val transitionScale = ScaleTransition().apply {
                addTarget(giftCardLayout)
                duration = 250
            }
            val transitionDrop = DropTransition(ResUtils.getInstance().getDimension(R.dimen.gift_title_rise_height)).apply {
                duration = 250
            }
            val transitionSet = TransitionSet()
                .addTransition(transitionScale)
                .addTransition(transitionDrop)

            TransitionManager.beginDelayedTransition(giftRoot, transitionSet)

            ViewUtils.setDefaultCameraDistance(activity, giftCardLayout)
            // A 500 ms flip: presenter.onFlip runs at the start, the back is swapped for the front
            // at the edge-on midpoint, and the front becomes clickable at the end.
            GiftAnimations.animateCardFlip(giftCardLayout, 500, { presenter.onFlip() }, ::showFrontImmediately) { giftCardFrontLayout.isClickable = true }
        } else {
            showFrontImmediately()

            giftCardFrontLayout.isClickable = true
        }

        giftCardLayout.scaleX = 1.0f
        giftCardLayout.scaleY = 1.0f

        titleView?.visibility = View.GONE
    }

    /**
     * Swaps the back image for the front layout and starts the front's own shine; in the animated
     * path this runs at the flip's midpoint.
     */
    protected open fun showFrontImmediately() {
        giftCardBackImg.visibility = View.GONE
        giftCardFrontLayout.visibility = View.VISIBLE

        GiftAnimations.animateShineRotation(giftShineImg)
    }

}
