/*
 * A full-screen checkpoint dialog shows a coin reward, animates the coins and shows or hides the
 * ad, reward and no-ads controls. It sends every tap to an injected presenter. createArgs builds
 * the argument Bundle. onCreate reads it, together with any saved state, and injects the
 * presenter. onViewCreated attaches the view and wires the clicks, after which the presenter
 * drives the screen through showRewards, showCoinDropWithAmount, showCoinDrop and showCoins. Those
 * calls share the coinViews list and the coinsInflated flag, which inflateCoinViews fills once.
 * The binding is only usable after createContentView has run.
 */
package com.jaldavo.sdk.internal

import android.graphics.PointF
import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import javax.inject.Inject
import com.rentania.mpuzzle.android.user.RewardValue
import ads.RewardLocation
import com.rentania.utils.AppContext
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointState
import com.moloco.sdk.publisher.AdShowListener
import ads.InterstitialReason

class GameCheckpointFragment : BaseDialogFragment(), RewardView, AdShowListener, MessageListener {

    /**
     * Assigned in createContentView; any method that reads it earlier throws because the property
     * is lateinit.
     */
    private lateinit var vb: DialogGameCheckpointBinding

    private val flashAnimator = CardAnimator()
    private val coinFlyAnimator = CardFlyAnimator()
    private val dropShineAnimator = DropShineAnimator()

    /**
     * Filled once by inflateCoinViews and never cleared here; the fly and drop animations read it,
     * so they need an inflate call first.
     */
    private val coinViews = mutableListOf<View>()

    /**
     * Makes the stub inflate and the coin collection happen once, whichever of showRewards or
     * showCoinDropWithAmount arrives first.
     */
    private var coinsInflated = false

    /**
     * Horizontal padding taken from the arguments in onCreate and applied to the root in
     * onViewCreated, once the binding exists.
     */
    private var leftOffset: Int = 0

    private var rightOffset: Int = 0

    @Inject
    lateinit var presenter: LevelScreenView

    /**
     * The Fade is limited to these targets, so only they animate when beginDelayedTransition
     * records their visibility changes; flagNoadsText is not a target, so it changes without
     * fading.
     */
    private fun createTransition(): Transition {
        return Fade().apply {
            duration = 300
            addTarget(vb.rewardValue)
            addTarget(vb.rewardValueMultiplied)
            addTarget(vb.getBtn)
            addTarget(vb.adIcon)
            addTarget(vb.getRewardBtn)
            addTarget(vb.adRewardIcon)
            addTarget(vb.disableAdsTxt)
            addTarget(vb.flagNoads)
        }
    }

    /**
     * Chooses one of three dimension-resource pairs by coin tier and converts it to pixels. The
     * tiers are under 11, 11 to 19, and 20 or more, so 15 coins gives the middle pair. These
     * thresholds must match the layout choice in inflateCoinViews so the offsets fit the inflated
     * layout.
     */
    private fun computeOffsetPoint(
        coins: Int,
        smallCoinX: Int,
        smallCoinY: Int,
        middleCoinX: Int,
        middleCoinY: Int,
        bigCoinX: Int,
        bigCoinY: Int,
    ): PointF {
        val x: Int
        val y: Int

        // At the boundaries, 10 coins is small, 11 and 19 are middle and 20 is big; zero or
        // negative counts also fall into small.
        if (coins < 11) {
            x = smallCoinX
            y = smallCoinY
        } else if (coins < 20) {
            x = middleCoinX
            y = middleCoinY
        } else {
            x = bigCoinX
            y = bigCoinY
        }

        return PointF(
            AppContext.getInstance().getDimension(context, x),
            AppContext.getInstance().getDimension(context, y),
        )
    }

    /**
     * Gives the room the coin group needs from a screen edge; inflateCoinViews compares it with
     * the drop point's distance to that edge.
     */
    private fun getCoinPoint(coins: Int): PointF {
        return computeOffsetPoint(
            coins,
            DimenRes.game_checkpoint_small_width,
            DimenRes.game_checkpoint_small_height,
            DimenRes.game_checkpoint_middle_width,
            DimenRes.game_checkpoint_middle_height,
            DimenRes.game_checkpoint_big_width,
            DimenRes.game_checkpoint_big_height,
        )
    }

    /**
     * Gives the base translation for the coins when they are inflated hidden at a drop point.
     */
    private fun getDropOffsetPoint(coins: Int): PointF {
        return computeOffsetPoint(
            coins,
            DimenRes.game_checkpoint_small_displacement_x,
            DimenRes.game_checkpoint_small_displacement_y,
            DimenRes.game_checkpoint_middle_displacement_x,
            DimenRes.game_checkpoint_middle_displacement_y,
            DimenRes.game_checkpoint_big_displacement_x,
            DimenRes.game_checkpoint_big_displacement_y,
        )
    }

    private fun hideCoinViews() {
        // The transition must start before the visibility changes so the Fade captures the start
        // states. INVISIBLE keeps the views' layout space, and disabling the buttons stops them
        // taking taps while the coins fly.
        TransitionManager.beginDelayedTransition(vb.root, createTransition())
        vb.getBtn.isEnabled = false
        vb.getBtn.visibility = View.INVISIBLE
        vb.adIcon.visibility = View.INVISIBLE
        vb.disableAdsTxt.isEnabled = false
        vb.disableAdsTxt.visibility = View.INVISIBLE
        vb.flagNoads.visibility = View.INVISIBLE
        vb.flagNoadsText.visibility = View.INVISIBLE
        vb.getRewardBtn.isEnabled = false
        vb.getRewardBtn.visibility = View.INVISIBLE
        vb.adRewardIcon.visibility = View.INVISIBLE
    }

    /**
     * With hideInflated false, the coins keep their layout positions. With it true, each coin is
     * shifted by the tier's drop offset, and that offset is corrected when the drop point lies
     * closer to an edge than the coin group's size. A later call does nothing, so its arguments
     * are ignored once the coins exist.
     */
    private fun inflateCoinViews(dropX: Float?, dropY: Float?, coins: Int, hideInflated: Boolean) {
        if (coinsInflated) {
            return
        }

        // Uses the same tier thresholds as computeOffsetPoint.
        vb.coins.layoutResource = when {
            coins < 11 -> LayoutResOptions.checkpoint_coins_small
            coins < 20 -> LayoutResOptions.checkpoint_coins_middle
            else -> LayoutResOptions.checkpoint_coins_big
        }
        vb.coins.inflate()

        val views = flashAnimator.getCoinViews(vb.root)

        coinViews.addAll(views!!)

        if (hideInflated) {
            val coinDropPoint = getDropOffsetPoint(coins)
            // When no drop coordinates are given, the coins get only the base tier offset.
            if (dropX != null && dropY != null) {
                val coinBasePoint = getCoinPoint(coins)
                val parentWidth = ViewLocationUtils.getScreenWidth(hostActivity)
                val parentHeight = ViewLocationUtils.getScreenHeight(hostActivity)
                // The screen midlines decide which edge counts as nearest on each axis.
                val xMiddle = parentWidth.toFloat() * 0.5f
                val yMiddle = parentHeight.toFloat() * 0.5f

                // Distance from the drop point to the nearest screen edge on each axis
                val dropRelativePoint = PointF(
                    if (dropX > xMiddle) parentWidth - dropX else dropX,
                    if (dropY > yMiddle) parentHeight - dropY else dropY,
                )

                // Push the coins away from the edge when they would not fit
                if (dropRelativePoint.x < coinBasePoint.x) {
                    // Example: width 1080 gives a midline of 540. dropX 1000 is 80 from the right
                    // edge; with a coin width of 200, dx is 120 and coinDropPoint.x grows by 120.
                    // On the left half, dx is subtracted instead.
                    val dx = coinBasePoint.x - dropRelativePoint.x
                    coinDropPoint.x += if (dropX > xMiddle) dx else -1 * dx
                }
                if (dropRelativePoint.y < coinBasePoint.y) {
                    val dy = coinBasePoint.y - dropRelativePoint.y
                    // Same rule vertically: the correction is added below the midline and
                    // subtracted above it.
                    coinDropPoint.y += if (dropY > yMiddle) dy else -1 * dy
                }
            }

            // Every coin gets the same translation, so the group moves as one.
            views.forEach { view ->
                view.translationX = coinDropPoint.x
                view.translationY = coinDropPoint.y
            }
        }

        // Set only after the inflate succeeds; if the inflate throws, a later call tries again.
        coinsInflated = true
    }

    private fun bindCoinValues(coins: RewardValue) {
        // A ratio above 1 shows the count in the multiplied view; a ratio of 1 or less uses the
        // plain view. Exactly one of the two is visible and the other is GONE.
        if (coins.ratio > 1) {
            vb.rewardValueMultiplied.apply {
                text = coins.count.toString()
                visibility = View.VISIBLE
            }

            vb.rewardValue.apply {
                visibility = View.GONE
            }
        } else {
            vb.rewardValue.apply {
                text = coins.count.toString()
                visibility = View.VISIBLE
            }
            vb.rewardValueMultiplied.apply {
                visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, AppStyles.GameCheckpointTheme)

        val args = requireArguments()

        // After recreation the presenter's saved state is restored, otherwise a fresh one is used;
        // savedInstanceState != null also tells the provider that this is a restore.
        val state = (savedInstanceState?.getSerializable(ICICLE_KEY_STATE) as? GameCheckpointState)
            ?: GameCheckpointState()
        // These casts throw if a key is missing, so the arguments must come from createArgs.
        // getInt and getFloat return 0 for missing keys instead of throwing.
        val rewardLoc = args.getSerializable(ICICLE_KEY_REWARD_LOCATION) as RewardLocation
        val interReason = args.getSerializable(ICICLE_KEY_INTERSTITIAL_REASON) as InterstitialReason
        // The application context must implement LegacyDIProvider, or this cast throws.
        val di = requireContext().applicationContext as LegacyDIProvider
        val topbarDi = ComponentFactory2.create(this)
        // Injection sets the presenter here, before onViewCreated and every view callback use it.
        di.gameCheckpointComponent(
            RewardFlowProvider(
                topbarDi,
                state,
                args.getInt(ICICLE_KEY_INDEX),
                args.getSerializable(ICICLE_KEY_COIN_REWARD) as RewardValue,
                args.getFloat(ICICLE_KEY_DROP_X),
                args.getFloat(ICICLE_KEY_DROP_Y),
                savedInstanceState != null,
                rewardLoc,
                interReason,
                this,
            ),
        )
            .inject(this)

        leftOffset = args.getInt(ICICLE_KEY_LEFT_OFFSET)
        rightOffset = args.getInt(ICICLE_KEY_RIGHT_OFFSET)
    }

    override val isFullScreen: Boolean
        get() = true

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): View {
        // Inflated without a parent; this is the only place vb is assigned.
        vb = DialogGameCheckpointBinding.inflate(inflater)

        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached once the view is gone, and the shine animator is released with
        // it.
        presenter.detachView()
        dropShineAnimator.release()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key that onCreate reads back.
        outState.putSerializable(ICICLE_KEY_STATE, presenter.getState())
    }

    override fun getScreenName() = "GameCheckpointFragment"

    override fun onStop2() {
        // Forwards onStop2 to the presenter's back handling.
        presenter.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-cancelable dialog ignores back presses and outside touches, so only the
        // presenter's flow can close it.
        isCancelable = false

        with(vb.root) {
            updatePadding(left = leftOffset, right = rightOffset)
        }

        // Attached after padding is set and before clicks are wired; from here on the presenter
        // may call the show methods.
        presenter.attachView(this)

        // The root click listener set in showRewards calls the same onStart.
        vb.getBtn.setOnClickListener {
            presenter.onStart()
        }

        vb.getRewardBtn.setOnClickListener {
            presenter.hideLoading()
        }

        vb.disableAdsTxt.setOnClickListener {
            presenter.onDataRefreshed()
        }

        vb.flagNoads.setOnClickListener {
            presenter.showEmptyState()
        }
    }

    /**
     * Moving runs over 300 to 600 and scaling over 600 to 900 in the arguments given. The host
     * activity must supply a top bar fragment with a coin icon; otherwise the !! throws.
     */
    override fun showCoins(coins: Int) {
        flashAnimator.startMoving(
            300L,
            600L,
            vb.root,
        )
        flashAnimator.startScaling(
            600L,
            900L,
            vb.root,
        )

        val coinIcon = hostActivity.getTopBarFragment()?.getCoinIconView()!!
        // toList hands the animator a copy, so later changes to coinViews do not reach this
        // animation.
        coinFlyAnimator.flyCards(
            0L,
            coinIcon,
            coinViews.toList(),
            800L,
            150L,
            object : CardFlyCallback {
                override fun onAnimationEnd() {
                    // Passes isResumed as it is when the flight ends, so the presenter knows
                    // whether the fragment is still in the foreground.
                    presenter.setResumedState(isResumed)
                }

                override fun onCardArrived(position: Int, total: Int) {
                    // Posting runs analytics and the presenter update on the view's thread; if the
                    // view is already destroyed, view is null and nothing runs.
                    view?.post {
                        Analytics.getInstance()
                            .playCoinFlyFrame(position, total)
                        presenter.onPageChanged(position, total)
                    }
                }
            },
            0f,
            true,
        )

        // Hides the buttons while the flight that was just started is running.
        hideCoinViews()
    }

    override fun showCoinDrop(dropX: Float, dropY: Float) {
        // Needs coinViews already inflated; the completion lambda hands control back through
        // presenter.onPause.
        dropShineAnimator.startDrop(
            vb.dropShine,
            dropX,
            dropY,
            coinViews,
            flashAnimator.getFlashes(vb.root),
            vb.card,
            vb.shine,
            ViewLocationUtils.getScreenHeight(hostActivity),
        ) {
            presenter.onPause()
        }
    }

    override fun showRewards(
        coins: RewardValue,
        canShowInterstitial: Boolean,
        canShowReward: Boolean,
        canShowNoAds: Boolean,
        canShowTextDisableNoAds: Boolean,
    ) {
        val coinCount = coins.count

        // If showCoinDropWithAmount inflated the coins first, this call does nothing and their
        // drop translation stays.
        inflateCoinViews(
            dropX = null,
            dropY = null,
            coins = coinCount,
            hideInflated = false,
        )

        coinViews.forEach { view ->
            view.visibility = View.VISIBLE
        }

        vb.root.setOnClickListener {
            presenter.onStart()
        }

        vb.card.isVisible = true

        // Started after the card is shown and before the button visibilities change, so the
        // targets fade in or out. GONE, unlike INVISIBLE, frees their space.
        TransitionManager.beginDelayedTransition(vb.root, createTransition())

        bindCoinValues(coins)

        vb.getBtn.visibility = if (canShowInterstitial) View.VISIBLE else View.GONE
        vb.adIcon.visibility = if (canShowInterstitial) View.VISIBLE else View.GONE
        vb.getRewardBtn.visibility = if (canShowReward) View.VISIBLE else View.GONE
        vb.adRewardIcon.visibility = if (canShowReward) View.VISIBLE else View.GONE
        vb.disableAdsTxt.visibility = if (canShowTextDisableNoAds) View.VISIBLE else View.GONE
        // canShowNoAds controls both the flag and its text; the disable-ads text has its own flag.
        vb.flagNoads.visibility = if (canShowNoAds) View.VISIBLE else View.GONE
        vb.flagNoadsText.visibility = if (canShowNoAds) View.VISIBLE else View.GONE
    }

    override fun showCoinDropWithAmount(dropX: Float, dropY: Float, coins: Int) {
        // Inflates the coins hidden at the drop offset, then waits for a layout pass before
        // presenter.onRetry, so the next step sees laid-out coin views.
        inflateCoinViews(dropX, dropY, coins = coins, hideInflated = true)
        ViewUtils.runAfterLayout(vb.root) {
            presenter.onRetry()
        }
    }

    override fun stopDropShine() {
        dropShineAnimator.stopShine(vb.shine)
    }

    override fun hideRewardButtons() {
        // Hides only the disable-ads and no-ads views; the get buttons keep their state.
        TransitionManager.beginDelayedTransition(vb.root, createTransition())

        vb.disableAdsTxt.isEnabled = false
        vb.disableAdsTxt.visibility = View.INVISIBLE
        vb.flagNoads.visibility = View.INVISIBLE
        vb.flagNoadsText.visibility = View.INVISIBLE
    }

    override fun onMessage(networkName: String?) {
        // The network name is ignored; every message becomes presenter.onAdShown.
        presenter.onAdShown()
    }

    companion object {
        /**
         * Used only for saved instance state; the other keys are argument keys.
         */
        private const val ICICLE_KEY_STATE = "state"

        private const val ICICLE_KEY_INDEX = "checkpoint_index_key"
        private const val ICICLE_KEY_COIN_REWARD = "coins_reward"
        private const val ICICLE_KEY_DROP_X = "drop_x"
        private const val ICICLE_KEY_DROP_Y = "drop_y"

        private const val ICICLE_KEY_LEFT_OFFSET = "left_offset"
        private const val ICICLE_KEY_RIGHT_OFFSET = "right_offset"
        private const val ICICLE_KEY_REWARD_LOCATION = "reward_location"
        private const val ICICLE_KEY_INTERSTITIAL_REASON = "inter_reason"

        /**
         * Writes every key that onCreate reads; pX and pY become the drop coordinates.
         */
        @Suppress("LongParameterList")
        fun createArgs(
            checkpointIndex: Int,
            coinsReward: RewardValue,
            pX: Float,
            pY: Float,
            leftOffset: Int,
            rightOffset: Int,
            rewardLocation: RewardLocation,
            interReason: InterstitialReason,
        ): Bundle {
            return Bundle().apply {
                putInt(ICICLE_KEY_INDEX, checkpointIndex)
                putSerializable(ICICLE_KEY_COIN_REWARD, coinsReward)
                putFloat(ICICLE_KEY_DROP_X, pX)
                putFloat(ICICLE_KEY_DROP_Y, pY)

                putInt(ICICLE_KEY_LEFT_OFFSET, leftOffset)
                putInt(ICICLE_KEY_RIGHT_OFFSET, rightOffset)
                putSerializable(ICICLE_KEY_REWARD_LOCATION, rewardLocation)
                putSerializable(ICICLE_KEY_INTERSTITIAL_REASON, interReason)
            }
        }
    }
}
