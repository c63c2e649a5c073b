/*
 * Shows a full-screen, non-cancelable dialog with a coin reward card, animates the card in and
 * out, and flies coin icons toward the top bar coin counter. The fragment only runs view commands,
 * and SimpleRewardPresenter decides their order. The presenter gets the fragment in onViewCreated
 * and lets it go in onDestroyView. Each animation method takes an onEnd callback, which the
 * presenter uses to start the next step. The transition steps call beginDelayedTransition on the
 * root and then change the card's scale or visibility, so the change is animated rather than
 * instant.
 */
package app.injection4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import rewards.di.RewardPresenterModule
import app.ui.binding3.SimpleRewardDialogBinding
import app.di4.MainComponent
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.ViewIdResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter
import com.rentania.utils.AppContext
import com.rentania.utils.ViewUtils
import com.rentania.utils.runOnPreDraw
import com.rentania.utils.setScale
import javax.inject.Inject

class SimpleRewardDialogFragment : BaseDialogFragment(),
    SimpleRewardView {

    /**
     * Assigned in getContentView. The view methods below read it, so they work only after the
     * content view is inflated.
     */
    private lateinit var vb: SimpleRewardDialogBinding

    /**
     * Injected in onCreate, before onViewCreated calls attachView on it.
     */
    @Inject
    lateinit var presenter: SimpleRewardPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, StyleAndStringResources.CollectEventProgressDialogTheme)
        // The application context must implement MainComponent, or the cast throws. The module
        // gets this fragment's lifecycleScope and the coin amount from the arguments, which is -1
        // when the key is absent.
        val applicationContext = requireContext().applicationContext
        (applicationContext as MainComponent)
            .createSimpleRewardComponent(RewardPresenterModule(
                    lifecycleScope,
                    requireArguments().getInt(ARG_COINS_AMOUNT, -1)))
            .inject(this)
        // Back press and outside taps do not dismiss the dialog, so the presenter's sequence ends
        // it through exit().
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching starts the whole sequence. The presenter sets the amount and schedules the
        // card's appearance for the root's next pre-draw.
        presenter.attachView(this)
    }

    protected override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = SimpleRewardDialogBinding.inflate(inflater, container, false)

        return vb.root
    }

    protected override fun isDimmed(): Boolean {
        return true
    }

    protected override fun playOpenSound() {
    }

    protected override fun playCloseSound() {
    }

    protected override fun isFullScreen(): Boolean {
        return true
    }

    public override fun onDestroyView() {
        super.onDestroyView()

        // The presenter disposes its pending delays here, so queued steps are tied to this view's
        // lifetime.
        presenter.detachView()
    }

    override fun init(coinsAmount: Int) {
        vb.amount.text = coinsAmount.toString()
    }

    /**
     * Hands the callback to the runOnPreDraw extension on the root, so the presenter's show step
     * waits for the root's pre-draw pass.
     */
    override fun runOnPreDraw(onPreDraw: () -> Unit) {
        vb.root.runOnPreDraw { onPreDraw() }
    }

    /**
     * Setting the card VISIBLE after beginDelayedTransition lets ZoomTransition animate its
     * appearance. ShowEndListener calls onEnd when the transition ends.
     */
    override fun showRewardCard(onEnd: () -> Unit) {
        val transition = CardTransitions.getCardShowTransition(vb.card)
        transition.addListener(ShowEndListener(onEnd))
        TransitionManager.beginDelayedTransition(vb.root, transition)
        vb.card.visibility = View.VISIBLE
    }

    override fun scaleBeforeHideRewardCard(onEnd: () -> Unit) {
        val transition = CardTransitions.getCardScaleBeforeHideTransition(vb.card)
        transition.addListener(ScaleEndListener(onEnd))
        TransitionManager.beginDelayedTransition(vb.root, transition)
        // Scaling to 1.2 inside the 100 ms transition gives a short pulse before the hide.
        // ScaleEndListener then hands control back.
        vb.card.setScale(1.2f)
    }

    /**
     * Shrinks the card to 0.2 and makes it invisible under one 300 ms fade and scale set. There is
     * no end callback, because the presenter starts the icon flight in the same step.
     */
    override fun hideRewardCard() {
        val transition = CardTransitions.getCardHideTransition(vb.card)
        TransitionManager.beginDelayedTransition(vb.root, transition)
        vb.card.setScale(0.2f)
        vb.card.visibility = View.INVISIBLE
    }

    /**
     * Adds half the icon size to the icon's content position to get its centre. For example,
     * position (100, 400) with size 80 gives (140, 440). createFlyIcons subtracts the same half,
     * so every fly icon starts with its top-left corner at the icon's position.
     */
    override fun startRewardIconsFly(count: Int, onEnd: () -> Unit) {
        val iconPosition = ViewUtils.getViewContentPosition(vb.icon)
        val size = AppContext.getInstance().getDimensionPixelSize(requireContext(), DimenResourceIds.simple_reward_dialog_card_icon_size)
        val cornerShift = size / 2f
        val x = iconPosition[0] + cornerShift
        val y = iconPosition[1] + cornerShift
        val flyIcons = createFlyIcons(count, x, y)
        flyIcons.forEach { vb.root.addView(it) }
        // Both topBarFragment and its coinView must be non-null, or the !! operators throw. The
        // coin view is the flight target.
        val topBar = requireFragmentActivity().topBarFragment!!
        val coinView = topBar.coinView
        // The flight is started through vb.root.post, so it runs later on the main thread than the
        // addView calls above.
        vb.root.post { startFlyAnimation(coinView!!, flyIcons, onEnd) }
    }

    /**
     * Makes count identical icons stacked at one point. A count of zero gives an empty list.
     */
    private fun createFlyIcons(count: Int, iconX: Float, iconY: Float): List<View> {
        val size = AppContext.getInstance().getDimensionPixelSize(requireContext(), DimenResourceIds.simple_reward_dialog_card_icon_size)
        val cornerShift = size / 2f
        val x = iconX - cornerShift
        val y = iconY - cornerShift
        val icons = ArrayList<View>(count)
        for (i in 0 until count) {
            val icon = createFlyIcon(size, x, y)
            icons.add(icon)
        }
        return icons
    }

    private fun createFlyIcon(size: Int, x: Float, y: Float): View {
        val imageView = layoutInflater.inflate(ViewIdResources.game_reward_fly_icon, vb.root, false) as ImageView
        val layoutParams = imageView.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = size
        layoutParams.height = size
        // Each icon starts fully transparent and is placed by translation inside the root
        // FrameLayout rather than by layout margins.
        imageView.alpha = 0f
        imageView.translationX = x
        imageView.translationY = y
        imageView.setImageResource(DrawableResourceIds.coin_border)
        return imageView
    }

    /**
     * The icon list is reversed before it goes to CardFlyAnimator. The flight takes 1000 ms, the
     * first item waits 200 ms, and the fade-out takes 20 ms.
     */
    private fun startFlyAnimation(targetView: ImageView, views: List<View>, onEnd: () -> Unit) {
        CardFlyAnimator()
            .animateFlyToTarget(
                CardFlyAnimator.FlySettings(targetView, views.reversed(),
                    RewardIconFlyListener(this, onEnd)
                ).apply {
                    flyDuration = 1000
                    firstItemDelay = 200
                    fadeOutDuration = 20
                }
            )
    }

    override fun getDialogName(): String {
        return "SimpleRewardDialog"
    }

    override fun exit() {
        // close() comes from BaseDialogFragment.
        close()
    }

    /**
     * Calls the presenter's callback once the show transition finishes.
     */
    private class ShowEndListener(private val onEnd: () -> Unit) :
        TransitionListenerAdapter() {

        override fun onTransitionEnd(transition: Transition) {
            onEnd()
        }
    }

    /**
     * Does the same job as ShowEndListener, for the pre-hide scale step.
     */
    private class ScaleEndListener(private val onEnd: () -> Unit) :
        TransitionListenerAdapter() {

        override fun onTransitionEnd(transition: Transition) {
            onEnd()
        }
    }

    /**
     * Reports each item's arrival and the set's start to the presenter, which updates the coin
     * counter and plays sounds. When the whole set ends it calls onEnd, which leads to the delayed
     * exit.
     */
    private class RewardIconFlyListener(
        private val fragment: SimpleRewardDialogFragment,
        private val onEnd: () -> Unit
    ) : FlyAnimationAdapter() {

        override fun itemFlyEnded(position: Int, size: Int) {
            fragment.presenter.onRewardIconFlyEnd(position, size)
        }

        override fun setStarted() {
            fragment.presenter.onRewardIconsSetFlyStart()
        }

        override fun setEnded() {
            onEnd()
        }
    }

    companion object {
        private const val ARG_COINS_AMOUNT = "coins_amount"

        /**
         * Builds the argument Bundle that onCreate reads under ARG_COINS_AMOUNT.
         */
        @JvmStatic
        fun createBundle(coinsAmount: Int): Bundle {
            return Bundle().apply {
                putSerializable(ARG_COINS_AMOUNT, coinsAmount)
            }
        }
    }
}
