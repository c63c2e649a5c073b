/*
 * Plays a full-screen reward sequence: a card showing the reward coins and a pig scale in, eight
 * coins drop from the card into the pig while a counter moves the amount from the card to the
 * pig's ribbon, and then card and pig hide. onCreate injects dependencies from the application
 * context, and the presenter is attached once the activity is created. updateContent, a RewardView
 * callback, restarts the whole sequence. Every timed step goes through runDelayedTracked or the
 * shared animatorTracker, so clearAnimations can stop all of it before a rerun or when the view is
 * destroyed. The presenter is told of each milestone: card and pig appearance, each coin drop, pig
 * disappearance and the end of the hide.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.animation2.AnimatorFactory
import app.animation2.AnimatorTracker
import app.animation2.startTracked
import app.moneybox.res.MoneyboxDrawables
import app.offers.moneybox.MoneyboxOfferRewardComponentProvider
import app.offers.moneybox.MoneyboxOfferRewardModule
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.ViewUtils
import com.rentania.utils.setScale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import viewbinding.MoneyboxOfferRewardBinding

class MoneyboxOfferRewardDialogFragment : BaseDialogFragment(), RewardView {
    companion object {
        private const val PARAM_REWARD_COINS_KEY = "reward_coins_param"
        /**
         * The bundle must be set as the fragment's arguments, because onCreate reads it with
         * requireArguments.
         */
        fun createBundle(rewardCoins: Int) =
            Bundle().apply {
                putInt(PARAM_REWARD_COINS_KEY, rewardCoins)
            }
    }

    @Inject
    lateinit var presenter: MoneyboxOfferRewardPresenter
    private lateinit var binding: MoneyboxOfferRewardBinding

    private val animatorTracker: AnimatorTracker = AnimatorFactory.createAnimatorTracker()
    /**
     * These are the coroutines still pending from runDelayedTracked; each removes itself on
     * completion, and clearAnimations cancels whatever is left.
     */
    private val launchedJobs = mutableListOf<Job>()

    override fun getDialogName() = "MoneyboxOfferRewardDialogFragment"

    override fun isFullScreen() = true

    override fun getContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): View {
        binding = MoneyboxOfferRewardBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        clearAnimations()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key reads as 0 coins, but missing arguments make requireArguments throw.
        val rewardCoins = requireArguments().getInt(PARAM_REWARD_COINS_KEY)
        // The cast throws if the application does not implement the component provider; the module
        // gets the fragment's lifecycleScope and the reward amount.
        requireContext()
            .applicationContext
            .let {
                (it as MoneyboxOfferRewardComponentProvider)
                    .createMoneyboxOfferRewardComponent(MoneyboxOfferRewardModule(lifecycleScope, rewardCoins))
                    .inject(this)
            }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume; the presenter decides whether anything replays.
        presenter.requestRerunNonSeenAnimationsIfNeeded(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.onScreenStopped()
    }

    override fun updateContent(
        rewardCoins: Int,
        accumulatedCoins: Int,
        isMoneyboxCompletedFull: Boolean,
        coinsProgressFull: Int,
    ) {
        // Clearing first keeps a repeated call from overlapping the previous run.
        clearAnimations()
        binding.moneyboxRewardCard.setValue(rewardCoins)
        // The ribbon shows the number only while below full progress, e.g. 90 of 100 shows it and
        // 100 of 100 does not.
        updatePigRibbon(accumulatedCoins, accumulatedCoins < coinsProgressFull)
        // The holder must start empty, since coin count drives the drop, hide and pig delays.
        binding.coinsToFlyDownHolder.removeAllViews()
        binding.fountainFlyCoinsView.clear()

        if (isMoneyboxCompletedFull) { // change view of the pig
            binding.moneyboxRewardPig.showCompletedFullCoin()
        }

        // Delay 0 makes runDelayedTracked yield once, so the entrance starts after this call
        // returns.
        runDelayedTracked(delay = 0) {
            showRewardCard(rewardCoins, accumulatedCoins, isMoneyboxCompletedFull, coinsProgressFull)
            showRewardPig()
        }
    }

    private fun showRewardCard(
        rewardCoins: Int,
        accumulatedCoins: Int,
        isMoneyboxCompletedFull: Boolean,
        coinsProgressFull: Int,
    ) {
        // The card starts 90% of the screen height below its place, e.g. 1800 px down on a 2000 px
        // screen.
        val cardBottomPosition = getScreenHeight() * 0.9f
        presenter.onCardAppearance()
        val reward = binding.moneyboxRewardCard
        reward.scaleX = 0f
        reward.scaleY = 0f
        reward.translationY = cardBottomPosition

        // Timeline after the card lands: coins are placed at once, drops and counter start at 500
        // ms (the counter waits its own extra 500), and the fountain into the pig starts at 1000
        // ms only when the moneybox is full.
        val rewardAnimator =
            AnimatorFactory.getShowRewardCardAnimation(reward, cardBottomPosition) {
                reward.startShineAnimation()
                placeCoinsAtReward()
                runDelayedTracked(delay = 500) {
                    startFlyCoins()
                    animateRewardCoinsProgress(rewardCoins, accumulatedCoins, coinsProgressFull)
                }
                if (isMoneyboxCompletedFull) {
                    runDelayedTracked(delay = 1000) {
                        flyCoinsToPig()
                    }
                }
            }
        rewardAnimator.startTracked(animatorTracker)
    }

    private fun animateRewardCoinsProgress(
        rewardCoins: Int,
        accumulatedCoins: Int,
        coinsProgressFull: Int,
    ) {
        // The card shows what remains and the ribbon what was added, so their sum stays fixed;
        // with reward 50, accumulated 30 and value 20, the card shows 30 and the ribbon 50.
        val animator =
            AnimatorFactory.getRewardCoinsProgressAnimator(0, rewardCoins, 800) { value ->
                val value = value.toInt()
                binding.moneyboxRewardCard.setValue(
                    rewardCoins - value,
                )
                val coins = accumulatedCoins + value
                updatePigRibbon(coins, needShowCoinsValue = coins < coinsProgressFull)
            }
        animator.startDelay = 500
        animator.startTracked(animatorTracker)
    }

    fun startFlyCoins() {
        val distance = getCoinFlyDistance()
        val coins = binding.coinsToFlyDownHolder
        // This is the last child index; with an empty holder it is -1 and the loop does not run.
        val coinsCount = coins.children.count() - 1
        for (i in coinsCount downTo 0) {
            val view = coins.getChildAt(i)
            // The last child drops first: with 8 coins, index 7 gets 0 ms and index 0 gets 700 ms.
            val delay = (coinsCount - i) * 100L
            val startYPosition = view.y
            val flyAnimator = AnimatorFactory.getCoinFlyDownAnimator(view, startYPosition, startYPosition + distance, delay)
            flyAnimator.startTracked(animatorTracker)
            presenter.onCoinFlyDownPreparedAnimation(index = i, startDelay = delay)
        }
        // Shake, card hide and pig hide are all scheduled from the moment the drops begin.
        shakePig()
        startHideCardAfterDelay()
        scheduleHidePig()
    }

    private fun shakePig() {
        val pig = binding.moneyboxRewardPig
        val animator = AnimatorFactory.getShakePigAnimation(pig)
        animator.startDelay = 500

        animator.startTracked(animatorTracker)
    }

    private fun getCoinFlyDistance(): Float {
        val pig = binding.moneyboxRewardPig
        val pigViewY = ViewUtils.getViewContentContainerPosition(pig.pigView, AppResourceIds.content_holder)[1]
        val coinView = binding.moneyboxRewardCard.rewardCoinView
        val coinViewY = ViewUtils.getViewContentContainerPosition(coinView, AppResourceIds.content_holder)[1]
        // Both Y values are relative to content_holder; coins stop a third of a coin height short
        // of the pig's top, e.g. pig 1200, coin 700, height 90 gives 470.
        return pigViewY - coinViewY - coinView.height.toFloat() / 3
    }

    private fun startHideCardAfterDelay() {
        // With 8 coins the card hides at 800 ms, just after the last drop starts at 700 ms.
        val delay = binding.coinsToFlyDownHolder.childCount * 100L

        runDelayedTracked(delay) {
            AnimatorFactory.getHideRewardCardAnimation(binding.moneyboxRewardCard).startTracked(animatorTracker)
        }
    }

    private fun scheduleHidePig() {
        // This is 800 ms after the card hide, so 1600 ms with 8 coins.
        val delay = binding.coinsToFlyDownHolder.childCount * 100L + 800L

        runDelayedTracked(delay) {
            val pig = binding.moneyboxRewardPig
            val animator =
                AnimatorFactory.getHidePigAnimation(pig) {
                    presenter.onHideAnimationEnded()
                }
            animator.startTracked(animatorTracker)
            // The disappearance is reported when the hide starts, while onHideAnimationEnded waits
            // for its end.
            presenter.onPigDisappear()
        }
    }

    private fun showRewardPig() {
        val pig = binding.moneyboxRewardPig
        pig.scaleX = 0f
        pig.scaleY = 0f
        AnimatorFactory.getShowRewardPigAnimation(pig) {
            pig.startShineAnimation()
        }.startTracked(animatorTracker)
        presenter.onPigAppearance()
    }

    private fun placeCoinsAtReward() {
        // add coins to the same position and hide coin in reward card
        val coinsCount = 8
        for (i in 0 until coinsCount) binding.coinsToFlyDownHolder.addView(createCoinView())
        val rewardCoinPosition =
            ViewUtils.getViewContentContainerPosition(
                binding.moneyboxRewardCard.rewardCoinView,
                AppResourceIds.content_holder,
            )
        binding.coinsToFlyDownHolder.children.forEach {
            it.x = rewardCoinPosition[0].toFloat()
            it.y = rewardCoinPosition[1].toFloat()
        }
        binding.moneyboxRewardCard.hideRewardCoin()
    }

    private fun getScreenHeight(): Int = resources.displayMetrics.run { heightPixels }

    private fun flyCoinsToPig() {
        val coinsCount = 8
        val coins =
            buildList {
                for (i in 0 until coinsCount) {
                    // Fountain coins start invisible at 65% scale.
                    add(createCoinView().apply { visibility = View.INVISIBLE; setScale(0.65f) })
                }
            }
        val flyArea = binding.fountainFlyCoinsView
        flyArea.fly(getCoinsStartPosition(), coins, binding.moneyboxRewardPig.pigView.width / 2, binding.moneyboxRewardPig.pigView.height)
    }

    private fun getCoinsStartPosition(): PointF {
        val pigViewY = ViewUtils.getViewContentContainerPosition(binding.moneyboxRewardPig.pigView, AppResourceIds.content_holder)[1].toFloat()

        val coinView = binding.moneyboxRewardCard.rewardCoinView
        val position =
            ViewUtils.getViewContentContainerPosition(
                coinView,
                AppResourceIds.content_holder,
            )
        // X matches the card's coin, and Y sits half a coin height above the pig's top, using
        // integer division, so a height of 91 gives 45.
        return PointF(position[0].toFloat(), pigViewY - coinView.height / 2)
    }

    private fun runDelayedTracked(
        delay: Long,
        action: () -> Unit,
    ) {
        val job =
            viewLifecycleOwner.lifecycleScope.launch {
                if (delay > 0) {
                    delay(delay)
                } else {
                    // Delay 0 would return without suspending, so yield is used to force a real
                    // dispatch.
                    yield()
                }
                action()
            }
        launchedJobs.add(job)
        // This runs on cancellation too, so the list only holds pending jobs.
        job.invokeOnCompletion {
            launchedJobs.remove(job)
        }
    }

    private fun clearAnimations() {
        // The list is copied before clearing because cancelling fires invokeOnCompletion, which
        // removes from launchedJobs during the iteration.
        launchedJobs.toList().also {
            launchedJobs.clear()
        }.forEach {
            it.cancel()
        }
        animatorTracker.stopAll()
        binding.moneyboxRewardCard.reset()
        binding.moneyboxRewardPig.reset()
    }

    private fun createCoinView(): View = ImageView(context).apply {
        setImageResource(MoneyboxDrawables.moneybox_offer_reward_coin)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun updatePigRibbon(
        coins: Int,
        needShowCoinsValue: Boolean,
    ) {
        binding.moneyboxRewardPig.updatePigRibbonText(coins, needShowCoinsValue)
    }

    /**
     * The view's exit request just closes the dialog.
     */
    override fun exit() {
        close()
    }
}
