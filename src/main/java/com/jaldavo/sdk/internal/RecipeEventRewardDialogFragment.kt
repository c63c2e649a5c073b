/*
 * Shows a full-screen dialog that cannot be dismissed and presents a recipe event reward. The
 * companion packs the arguments that onCreate reads back to build the injection component, with
 * the parent fragment acting as the reward listener. After the view exists the presenter is
 * attached and drives the screen through the RewardCallback methods. onRewardReady fills in either
 * a pack reward or a coin reward, then plays two animations in turn: the box moves from the reward
 * icon's position to the centre, then the card bounces in. onCancelled lays out coins that fly to
 * the top bar when tapped, and the two shine rotations run until onDestroyView cancels them.
 */
package com.jaldavo.sdk.internal

import android.graphics.PointF
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.squareup.picasso.Picasso
import java.io.File
import javax.inject.Inject
import zenvonix.RecipeEventRewardPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter

class RecipeEventRewardDialogFragment : BaseDialogFragment(), RewardCallback {

    companion object {

        /**
         * Returns only the argument Bundle, not a fragment, so the caller must set it as this
         * fragment's arguments. The keys must match the ones onCreate reads.
         */
        fun newInstance(recipeEvent: RecipeEvent, rewardData: RecipeRewardData, rewardIconData: RewardIconData): Bundle {
            val bundle = Bundle()
            bundle.putSerializable("recipe_event", recipeEvent)
            bundle.putSerializable("reward_data", rewardData)
            bundle.putSerializable("reward_icon_data", rewardIconData)
            return bundle
        }
    }

    @Inject
    lateinit var presenter: RecipeEventRewardPresenter

    private lateinit var binding: RecipeEventRewardBinding
    private lateinit var rewardIconData: RewardIconData
    private val coinAnimator = CoinAnimator()
    /**
     * Cancels both rotation animators. It is set in onViewCreated and is invoked and cleared in
     * onDestroyView, so the animators stop when the view is torn down.
     */
    private var cancelShineAnimators: (() -> Unit)? = null

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getScreenName(): String {
        return "RecipeEventRewardDialogFragment"
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = RecipeEventRewardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, RecipeEventResourceIds.RecipeEventRewardTheme)

        val args = requireArguments()
        val recipeEvent = args.getSerializable("recipe_event") as RecipeEvent
        val rewardData = args.getSerializable("reward_data") as RecipeRewardData
        // Throws if there is no parent fragment or the parent does not implement RewardListener,
        // so this dialog must be shown as a child of such a fragment.
        val recipeEventTabFragment: RewardListener = parentFragment as RewardListener
        rewardIconData = args.getSerializable("reward_icon_data") as RewardIconData

        (requireContext().applicationContext as RecipeEventComponentProvider)
            .createRecipeEventRewardComponent(RecipeEventRewardComponent(FeedbackComponentHolder.from(this@RecipeEventRewardDialogFragment), recipeEvent, rewardData, recipeEventTabFragment))
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(false)
        // The presenter is attached only once the binding exists, because its callbacks write
        // straight into binding views.
        presenter.attachView(this@RecipeEventRewardDialogFragment)

        binding.confirmBtn.setOnClickListener { onConfirmClick() }
        // Each shine image rotates with a 10000 ms period, and both animators are kept so the
        // closure below can cancel them.
        val bgShineAnimator = ViewAnimators.createRotationAnimator(binding.bgShineImg, 10000, true)
        val shineAnimator = ViewAnimators.createRotationAnimator(binding.shineImg, 10000, true)
        bgShineAnimator.start()
        shineAnimator.start()
        cancelShineAnimators = {
            bgShineAnimator.cancel()
            shineAnimator.cancel()
        }
    }

    override fun onDestroyView() {
        // The animators are cancelled before the view is destroyed. The presenter is detached
        // last, after super, so no callback reaches a torn-down binding.
        cancelShineAnimators?.invoke()
        cancelShineAnimators = null
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onRewardReady(rewardData: RecipeRewardData, mark: File) {
        when (rewardData) {
            is PackRewardData -> {
                binding.packBoxLayout.isVisible = true
                binding.descriptionTxt.isVisible = true

                Picasso.get()
                    .load(rewardData.product.getPreviewUrl())
                    .placeholder(DrawableRes.puzzle_selector_empty_preview)
                    .into(binding.packPreviewImg)

                binding.markImg.load(mark)

                // This value is the pack's puzzle count, not a number of coins. It is shown as the
                // count and picks the plural form of the "puzzles" string, so 1 and 5 give
                // different wording.
                val coins: Int = rewardData.product.getPuzzleCount()
                binding.countTxt.text = coins.toString()
                binding.descriptionTxt.text = AppContextHolder.getInstance().getQuantityString(StringIds.puzzles, coins)
            }

            is CoinRewardData -> {
                when (rewardData.type) {
                    CoinRewardSize.SMALL -> binding.coinsSmallRewardImg.isVisible = true
                    CoinRewardSize.BIG -> {
                        binding.coinsBigRewardBackImg.isVisible = true
                        binding.coinsBigRewardFrontImg.isVisible = true
                    }
                }
                binding.countTxt.text = rewardData.coins.toString()
            }
        }

        // The box starts at the reward icon's coordinates, which is where the box transition moves
        // it from.
        binding.boxImg.apply {
            translationX = rewardIconData.x
            translationY = rewardIconData.y
            isVisible = true
        }
        // Posting waits for a layout pass, so the root and box sizes that the centring math reads
        // are measured.
        binding.root.post { runRewardTransition() }
    }

    private fun runRewardTransition() {
        playBoxTransition(onTransitionStart = { onRewardTransitionStart() }, onTransitionEnd = { onRewardTransitionEnd() })
    }

    private fun onRewardTransitionStart() {
        presenter.onBoxTransitionStarted()
    }

    private fun onRewardTransitionEnd() {
        playCardTransition()
    }

    private fun playBoxTransition(onTransitionStart: () -> Unit, onTransitionEnd: () -> Unit) {
        val transitionSet = TransitionSet()
            .addTransition(Fade().apply {
                addTarget(binding.bgShineImg)
                addTarget(binding.backgroundView)
                setDuration(300)
            })
            .addTransition(TransitionSet()
                .addTransition(ChangeTransform())
                .addTarget(binding.boxImg)
                .setDuration(600))
            .addListener(object : TransitionListenerAdapter() {
                // The listener sits on the outer set, so it fires when the whole set ends, after
                // the 600 ms transform. Only then does the card transition begin.
                override fun onTransitionEnd(transition: Transition) {
                    onTransitionEnd.invoke()
                }

                override fun onTransitionStart(transition: Transition) {
                    onTransitionStart.invoke()
                }
            })

        // beginDelayedTransition records the current state, and the changes made after it become
        // the animated end state. Setting the values before this call would skip the animation.
        TransitionManager.beginDelayedTransition(binding.root, transitionSet)

        binding.bgShineImg.visibility = View.VISIBLE
        binding.backgroundView.visibility = View.VISIBLE
        // Move the box to the center of the screen, enlarged
        binding.boxImg.apply {
            // The offsets are half the leftover space. For a 1080 × 1920 root and a 200 × 200 box
            // this gives translationX 440 and translationY 860.
            translationX = (binding.root.width - width) / 2f
            translationY = (binding.root.height - height) / 2f
            setScale(3.7f)
            rotation = 0f
        }
    }

    private fun playCardTransition() {
        // The box fades out over 300 ms while the card bounces along a 600 ms path with
        // accelerate-decelerate easing.
        val transitionSet = TransitionSet()
            .addTransition(Fade().apply {
                addTarget(binding.boxImg)
                setDuration(300)
            })
            .addTransition(TransitionSet()
                .addTransition(BounceTransition(0f))
                .addTransition(ArcMotionTransition(
                    PointF(0f, 0f),
                    PointF(0f, AppContextHolder.getInstance().getDimension(requireContext(), DimenRes2.recipe_event_reward_card_jump_offset).toFloat()),
                    PointF(0f, 0f),
                ))
                .addTarget(binding.cardLayout)
                .setDuration(600)
                .setInterpolator(AccelerateDecelerateInterpolator()))
        TransitionManager.beginDelayedTransition(binding.root, transitionSet)
        // Both visibility changes come after beginDelayedTransition, so the card fades in and the
        // box fades out instead of switching instantly.
        binding.cardLayout.visibility = View.VISIBLE
        binding.boxImg.visibility = View.GONE
    }

    override fun onCancelled() {
        // The confirm button is disabled while the coins are on screen.
        setConfirmEnabled(false)
        val coinViews = createCoinViews()
        // Clearing the layout first keeps a repeated call from adding a second set of coins.
        binding.coinsLayout.removeAllViews()
        coinViews.forEach { binding.coinsLayout.addView(it) }

        binding.coinsLayout.onClickAndConsume {
            coinAnimator.flyCardsDefault(0L,
                getHostActivity().getTopBarFragment()!!.getCoinView(),
                coinViews,
                object : FlyAnimationAdapter() {
                    override fun onFlyComplete() {
                        // The presenter is told when the last coin lands, and is updated with each
                        // coin's index and the total count as they fly.
                        presenter.onCoinsFlyCompleted()
                    }

                    override fun onCoinProgress(index: Int, count: Int) {
                        presenter.onCoinFlyProgress(index, count)
                    }
                },
                0f,
                false
            )
        }
    }

    override fun onStarted() {
        // The presenter reports a start by closing the dialog, and a finish by showing the generic
        // error toast.
        close()
    }

    override fun onFinished() {
        ToastHelper.show(context, StringResources2.common_error_message)
    }

    override fun onVisibilityChanged(value: Boolean) {
        binding.loadingLayout.root.isVisible = value
    }

    fun setConfirmEnabled(enabled: Boolean) {
        binding.confirmBtn.isEnabled = enabled
    }

    private fun onConfirmClick() {
        presenter.onConfirmClicked()
    }

    private fun createCoinViews(): List<View> {
        val coinSize = AppContextHolder.getInstance().getDimensionPixelSize(requireContext(), DimenRes2.recipe_event_reward_fly_coin_size)
        // Builds exactly 10 coin views, all the same size, centred in the layout and fully
        // transparent at first.
        return List(10) {
            (layoutInflater.inflate(LayoutResOptions.dialog_card_coins_coin, binding.coinsLayout, false) as FrameLayout)
                .apply {
                    (layoutParams as FrameLayout.LayoutParams).apply {
                        width = coinSize
                        height = coinSize
                        gravity = Gravity.CENTER
                    }
                    alpha = 0f
                }
        }
    }
}
