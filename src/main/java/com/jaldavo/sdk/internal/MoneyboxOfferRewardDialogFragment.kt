/*
 * Plays a full-screen reward sequence. A card with the reward coins scales in from near the bottom
 * of the screen. Coins spawned at its coin icon then slide down toward the pig, while a counter
 * moves the amount from the card onto the pig's ribbon total, and the card and pig are revealed in
 * turn. showReward starts each run after cancelling whatever the previous run left pending. Every
 * later step goes through runDelayed or startTracked, so clearPendingJobs can stop it, and
 * onDestroyView does so before the view goes away.
 */
package com.jaldavo.sdk.internal

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import app.offers.moneybox.MoneyboxOfferRewardComponentProvider

class MoneyboxOfferRewardDialogFragment : BaseDialogFragment(), GalleryItemView {

    companion object {
        private const val REWARD_COINS_PARAM = "reward_coins_param"
        /**
         * Fraction of the screen height used as the card's starting translationY, e.g. 0.9 × 2000
         * px = 1800 px below its laid-out position.
         */
        private const val CARD_START_Y_FACTOR = 0.9F
        private const val SLIDE_DELAY = 500L
        private const val FOUNTAIN_FLY_START_DELAY = 1000L
        private const val SLIDE_CHILD_DELAY = 100L
        private const val PIG_ENTRANCE_DELAY = 500L
        private const val COIN_COUNTER_DURATION = 800L
        private const val COIN_COUNTER_DELAY = 500L
        /**
         * Per-coin step for the reveals; with the eight coins from prepareCoinsToFly, the card
         * reveal waits 800 ms and the pig reveal 1600 ms after the slide starts.
         */
        private const val DELAY_TIME = 100L
        private const val PIG_REVEAL_DELAY = 800L

        fun createArguments(rewardCoins: Int): Bundle {
            return Bundle().apply { putInt(REWARD_COINS_PARAM, rewardCoins) }
        }
    }

    lateinit var presenter: GalleryView
    private lateinit var vb: MoneyboxRewardBinding
    /**
     * Holds every animator started through startTracked so clearPendingJobs can cancel them
     * together.
     */
    private val animatorTracker = MoneyboxRewardAnimations.createTracker()
    /**
     * Jobs from runDelayed that have not finished; each one removes itself on completion.
     */
    private val pendingJobs = mutableListOf<Job>()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = MoneyboxRewardBinding.inflate(inflater)

        return vb.root
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bundle without the key yields 0. The application context must implement the provider
        // or the cast throws; injection here sets presenter before any later callback uses it.
        val coinsCount = requireArguments().getInt(REWARD_COINS_PARAM)
        (requireContext().applicationContext as MoneyboxOfferRewardComponentProvider)
            .createModule(MoneyboxFactory(lifecycleScope, coinsCount))
            .inject(this)
    }

    override fun onDestroyView() {
        // Cancels delayed actions and animators first, so none of them touches vb after the view
        // is gone.
        clearPendingJobs()
        super.onDestroyView()
    }

    override fun getScreenName() = "MoneyboxOfferRewardDialogFragment"

    override fun showReward(
        rewardCoins: Int,
        accumulatedCoins: Int,
        isMoneyboxCompletedFull: Boolean,
        coinsProgressFull: Int
    ) {
        // Lets showReward be called again mid-sequence without two runs overlapping.
        clearPendingJobs()
        vb.moneyboxRewardCard.setValue(rewardCoins)
        // The ribbon shows the number only while the total is below the full amount.
        updateAccumulatedText(accumulatedCoins, accumulatedCoins < coinsProgressFull)

        // prepareCoinsToFly adds eight more coins on each run, so old ones are removed first.
        vb.coinsToFlyDownHolder.removeAllViews()
        vb.fountainFlyCoinsView.clear()

        if (isMoneyboxCompletedFull) {
            vb.moneyboxRewardPig.showCompletedFullCoin()
        }
        // A zero delay only yields, so the card and pig animations start on a later dispatch,
        // after this call returns.
        runDelayed(0L) {
            showRewardCard(rewardCoins, accumulatedCoins, isMoneyboxCompletedFull, coinsProgressFull)
            showPigCard()
        }
    }

    private fun updateAccumulatedText(accumulatedCoins: Int, needShowCoinsValue: Boolean) {
        vb.moneyboxRewardPig.updatePigRibbonText(accumulatedCoins, needShowCoinsValue)
    }

    private fun showRewardCard(
        rewardCoins: Int,
        accumulatedCoins: Int,
        isMoneyboxCompletedFull: Boolean,
        coinsProgressFull: Int
    ) {
        // The card starts at scale 0, pushed down by targetY, and the show animator is given the
        // same value.
        val targetY = getScreenHeight() * CARD_START_Y_FACTOR
        presenter.showProgress()
        val shineCard = vb.moneyboxRewardCard
        shineCard.scaleX = 0f
        shineCard.scaleY = 0f
        shineCard.translationY = targetY

        // Runs when the show animation ends. The slide and counter start 500 ms later, and the
        // fountain 1000 ms later, only for a full moneybox.
        val animator = MoneyboxRewardAnimations.createCardShowAnimator(shineCard, targetY) {
            shineCard.startShineAnimation()
            prepareCoinsToFly()

            runDelayed(SLIDE_DELAY) {
                animateChildrenDown()
                animateCoinCounter(
                    rewardCoins = rewardCoins,
                    accumulatedCoins = accumulatedCoins,
                    coinsProgressFull = coinsProgressFull
                )

            }
            if (isMoneyboxCompletedFull) {
                runDelayed(FOUNTAIN_FLY_START_DELAY) {
                    flyCoinsFountain()
                }
            }
        }
        startTracked(animator, animatorTracker)
    }

    private fun showPigCard() {
        val shineCard = vb.moneyboxRewardPig
        shineCard.scaleX = 0f
        shineCard.scaleY = 0f
        val animator = MoneyboxRewardAnimations.createPigShineAnimator(shineCard) {
            shineCard.startShineAnimation()
        }
        startTracked(animator, animatorTracker)
        // Called right after the pig animator is started, not when it ends.
        presenter.hideProgress()
    }

    private fun clearPendingJobs() {
        // Works on a copy because each job's completion handler removes it from pendingJobs, which
        // could change the list while it is iterated.
        val jobs = pendingJobs.toList()
        pendingJobs.clear()
        jobs.forEach { it.cancel() }
        animatorTracker.cancelAll()
        vb.moneyboxRewardCard.reset()
        vb.moneyboxRewardPig.reset()
    }

    private fun getCoinFlyDistance(): Float {
        val pigCoins = vb.moneyboxRewardPig.pigView
        val pigCoinsY = pigCoins.getLocationOnScreen(R.id.content_holder)[1]

        val coinView = vb.moneyboxRewardCard.rewardCoinView
        val coinY = coinView.getLocationOnScreen(R.id.content_holder)[1]
        // Vertical gap from the card coin to the pig, less a third of the coin's height; e.g. pig
        // at 1200, coin at 400, height 90 gives 800 − 30 = 770.
        return (pigCoinsY - coinY).toFloat() - coinView.height.toFloat() / 3
    }

    fun animateChildrenDown() {
        val targetY = getCoinFlyDistance()
        val container = vb.coinsToFlyDownHolder
        val childCount = container.children.count()
        // Walks from the last child down, so the last-added coin gets 0 ms and, with eight
        // children, index 0 gets 700 ms.
        for (index in childCount - 1 downTo 0) {
            val child = container.getChildAt(index)
            val delay = (childCount - index - 1) * SLIDE_CHILD_DELAY
            val animator = MoneyboxRewardAnimations.createSlideAnimator(child, child.y, child.y + targetY, delay)
            startTracked(animator, animatorTracker)
            // The presenter gets the same index and delay as the slide animator.
            presenter.scheduleAnimation(index, delay)
        }
        startPigEntranceAnimation()
        scheduleRewardCardReveal()
        schedulePigReveal()
    }

    private fun startPigEntranceAnimation() {
        val animator = MoneyboxRewardAnimations.createPigEntranceAnimator(vb.moneyboxRewardPig)

        animator.startDelay = PIG_ENTRANCE_DELAY
        startTracked(animator, animatorTracker)
    }

    private fun animateCoinCounter(rewardCoins: Int, accumulatedCoins: Int, coinsProgressFull: Int) {
        // Counts 0 to rewardCoins over 800 ms, 500 ms after start. E.g. reward 50, accumulated
        // 120, value 20: the card shows 30 and the ribbon 140, so card plus ribbon stays at 170.
        val animator = MoneyboxRewardAnimations.createCoinCounterAnimator(0, rewardCoins, COIN_COUNTER_DURATION) { value ->

            val current = value.toInt()
            vb.moneyboxRewardCard.setValue(rewardCoins - current)
            updateAccumulatedText(
                accumulatedCoins + current, accumulatedCoins + current < coinsProgressFull
            )
        }
        animator.startDelay = COIN_COUNTER_DELAY
        startTracked(animator, animatorTracker)
    }

    private fun schedulePigReveal() {
        // The delay uses the coin count at the moment of scheduling, which is during
        // animateChildrenDown.
        runDelayed(
            vb.coinsToFlyDownHolder.childCount * DELAY_TIME +
                    PIG_REVEAL_DELAY,
            action = {
                val pigView = vb.moneyboxRewardPig
                val animator = MoneyboxRewardAnimations.createPigRevealAnimator(pigView) { presenter.showContent() }
                startTracked(animator, animatorTracker)
                presenter.showError()
            }
        )
    }

    private fun prepareCoinsToFly() {
        // The eight coins are placed at the card coin's location and the card's own coin is
        // hidden, so the stack takes its place on screen.
        repeat(8) {
            vb.coinsToFlyDownHolder.addView(createCoinView())
        }
        val coinCenter =
            vb.moneyboxRewardCard.rewardCoinView.getLocationOnScreen(R.id.content_holder)
        vb.coinsToFlyDownHolder.children.forEach {
            it.x = coinCenter[0].toFloat()
            it.y = coinCenter[1].toFloat()
        }
        vb.moneyboxRewardCard.hideRewardCoin()
    }

    private fun scheduleRewardCardReveal() {
        // 100 ms per coin, e.g. 8 coins give 800 ms.
        val delay = vb.coinsToFlyDownHolder.childCount * DELAY_TIME
        runDelayed(delay) {
            val animator = MoneyboxRewardAnimations.createCardRevealAnimator(vb.moneyboxRewardCard)
            startTracked(animator, animatorTracker)
        }
    }

    private fun getScreenHeight(): Int {
        return resources.displayMetrics.heightPixels
    }

    private fun createCoinView(): View = ImageView(context).apply {
        setImageResource(R.drawable.moneybox_offer_reward_coin)
        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    }

    private fun flyCoinsFountain() {
        val coins = mutableListOf<View>()
        // Fountain coins start invisible at 0.65 scale; the fly view receives them ready-made.
        repeat(8) {
            val coinView = createCoinView()
            coinView.visibility = INVISIBLE
            coinView.setScale(0.65F)
            coins.add(coinView)
        }
        val startPoint = getCoinFlyStartPoint()
        // Half the pig's width is passed as the horizontal offset and its height as the end y.
        val offset = vb.moneyboxRewardPig.pigView.width / 2

        val endPointY = vb.moneyboxRewardPig.pigView.height
        vb.fountainFlyCoinsView.fly(startPoint, coins, offset, endPointY)
    }

    private fun getCoinFlyStartPoint(): PointF {
        val pigCoins = vb.moneyboxRewardPig.pigView.getLocationOnScreen(R.id.content_holder)
        val pigCoinsY = pigCoins[1]

        val coinView = vb.moneyboxRewardCard.rewardCoinView
        val coinCenter = coinView.getLocationOnScreen(R.id.content_holder)
        // x comes from the card coin; y is the pig's top minus half the coin's height.
        return PointF(coinCenter[0].toFloat(), pigCoinsY - (coinView.height / 2).toFloat())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter is attached once the activity exists, and the item view on every resume.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.attachItemView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.onViewStopped()
    }

    // Jobs are kept so that a reset can cancel everything still pending.
    private fun runDelayed(delay: Long, action: () -> Unit) {
        val job = viewLifecycleOwner.lifecycleScope.launch {
            // Zero or negative delays yield instead, so the action still runs after the caller
            // returns.
            if (delay > 0L) delay(delay) else yield()
            action()
        }
        pendingJobs += job
        // Fires on normal completion and on cancellation alike.
        job.invokeOnCompletion { pendingJobs.remove(job) }
    }

    override fun onCloseRequested() {
        close()
    }
}
