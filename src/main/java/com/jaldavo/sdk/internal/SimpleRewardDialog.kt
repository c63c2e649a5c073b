/*
 * Shows a full-screen, dimmed, non-cancelable reward dialog whose steps are driven by an injected
 * presenter. The presenter calls back into the view to reveal, zoom and hide a card, set the coin
 * text, and launch coins that fly from an anchor view to the top bar's coin icon. Every animation
 * step reports completion through an onEnd callback, so the presenter can chain the next step. The
 * presenter is attached only between onViewCreated and onDestroyView, while the binding created in
 * createContentView is valid.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import javax.inject.Inject
import app.injection4.SimpleRewardPresenter
import app.injection4.SimpleRewardView

class SimpleRewardDialog : BaseDialogFragment(), SimpleRewardView {

    @Inject
    lateinit var presenter: SimpleRewardPresenter
    private lateinit var binding: DialogSimpleRewardBinding

    private fun createFlyIcon(iconSize: Int, startX: Float, startY: Float): View {
        // Inflating against binding.root supplies its layout params without attaching the view,
        // and the cast requires that root to be a FrameLayout.
        val flyIcon = layoutInflater.inflate(LayoutResOptions.game_reward_fly_icon, binding.root, false) as ImageView

        // Установка размеров
        val params = flyIcon.layoutParams as FrameLayout.LayoutParams
        params.width = iconSize
        params.height = iconSize

        // Установка начальной позиции
        flyIcon.alpha = 0f
        flyIcon.translationX = startX
        flyIcon.translationY = startY
        flyIcon.setImageResource(DrawableResources.coin_border)
        return flyIcon
    }

    private fun createCardViews(
        amount: Int,
        startX: Float,
        startY: Float
    ): List<View> {
        val iconSize = AppContextHolder.resourceHelper().getDimensionPixelSize(
            requireContext(),
            DimenRes.simple_reward_dialog_card_icon_size
        )
        // Shifting by half the icon size centres the icon on the start point, for example 48 px
        // gives an offset of 24.
        val offset = iconSize / 2f
        // Creates count separate icons, all stacked at the same position, and an amount of 0
        // yields an empty list.
        return List(amount) { createFlyIcon(iconSize, startX - offset, startY - offset) }
    }

    override val isDimEnabled: Boolean
        get() = true

    override val isFullScreen: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog window is created.
        setStyle(STYLE_NORMAL, AppStyles.CollectEventProgressDialogTheme)
        (requireContext().applicationContext as LegacyDIProvider)
            .createSimpleRewardComponent(
                RewardFactory3(
                    appComponent = FeedbackComponentHolder.create(this),
                    coinsAmount = requireArguments().getInt(ARG_COINS_AMOUNT, -1)
                )
            )
            .inject(fragment = this)
        // Back presses and outside taps cannot dismiss the dialog, so it closes only through
        // closeDialog.
        isCancelable = false
    }

    override fun closeDialog() {
        close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(view = this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun showCard(onEnd: () -> Unit) {
        // The listener is added before beginDelayedTransition so that onEnd fires when the reveal
        // finishes.
        val transition = SimpleRewardTransitions.showTransition(binding.card)
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onEnd.invoke()
            }
        })
        TransitionManager.beginDelayedTransition(binding.root, transition)
        // This visibility change, made after the transition begins, is what gets animated.
        binding.card.visibility = View.VISIBLE
    }    

    override fun zoomCard(onEnd: () -> Unit) {
        val transition = SimpleRewardTransitions.zoomTransition(binding.card)
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onEnd.invoke()
            }
        })
        TransitionManager.beginDelayedTransition(binding.root, transition)
        // The scale change made after beginDelayedTransition is animated and then reported through
        // onEnd.
        binding.card.scaleView(1.2f)
    }

    override fun animateCoins(count: Int, onEnd: () -> Unit) {
        val anchorLocation = binding.anchor.getLocationOnScreen()
        val iconSize = AppContextHolder.resourceHelper().getDimensionPixelSize(
            requireContext(), DimenRes.simple_reward_dialog_card_icon_size
        )
        // Half the icon size is added here and subtracted again in createCardViews, so each icon's
        // translation equals the anchor's screen position, for example an anchor at (100, 300)
        // with a 48 px icon gives (124, 324) and then (100, 300).
        val startX = anchorLocation[0].toFloat() + iconSize / 2f
        val startY = anchorLocation[1].toFloat() + iconSize / 2f

        val flyCoins = createCardViews(count, startX, startY)

        flyCoins.forEach { coin -> binding.root.addView(coin) }
        // The !! operator throws if the host's top bar fragment is null, and again on the next
        // line if its coin view is null.
        val coinHud = getHostActivity().topBarFragment!!.getCoinIconView()

        // Posting defers the flight until after the icons just added have been laid out.
        binding.root.post {
            flyCardsToTopBar(coinHud!!, flyCoins, onEnd)
        }
    }

    override fun hideCard() {
        val transition = SimpleRewardTransitions.hideTransition(binding.card)
        TransitionManager.beginDelayedTransition(binding.root, transition)
        binding.card.scaleView(0.2f)
        // Visibility is set to INVISIBLE rather than GONE, so the card keeps its place in the
        // layout.
        binding.card.visibility = View.INVISIBLE
    }

    private fun flyCardsToTopBar(
        coinsHud: ImageView,
        cards: List<View>,
        onFinished: () -> Unit,
    ) {
        // Maps the animator's callbacks to the presenter: flight start, each coin's arrival with
        // its index and total, and the final onEnd.
        val listener = object : AnimationListener() {
            override fun onAnimationStart() {
                presenter.onFlightStarted()
            }

            override fun onAnimationEnd()  {
                onFinished.invoke()
            }

            override fun onItemAnimated(index: Int, count: Int) {
                presenter.onCoinArrived(index, count)
            }
        }

        CoinAnimator().runAnimations(
            CoinAnimator.FlySettings(
                coinsHud = coinsHud,
                cards = cards.toMutableList(),
                listener = listener,
            ).apply {
                duration = 1_000L
                staggerInterval = 200L
                fadeOutDuration = 20L
            }
        )
    }

    override fun awaitPreDraw(onPreDraw: () -> Unit) {
        // The callback runs once, just before the root's next draw.
        binding.root.doOnPreDraw { onPreDraw.invoke() }
    }

    override fun setCoinsAmount(coinsAmount: Int) {
        binding.coinsText.text = "$coinsAmount"
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // The binding is assigned only here, so every view method above depends on this having run
        // first.
        binding = DialogSimpleRewardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun resetPopups() {

    }

    override fun showDefaultPopup() {}

    override fun getScreenName(): String {
        return "SimpleRewardDialog"
    }

    companion object {
        private const val ARG_COINS_AMOUNT = "coins_amount"

        /**
         * Returns only the arguments Bundle, and onCreate reads the amount back under the same
         * key.
         */
        fun newInstance(coinsAmount: Int): Bundle {
            val args = Bundle()
            args.putSerializable(ARG_COINS_AMOUNT, coinsAmount)
            return args
        }
    }
}
