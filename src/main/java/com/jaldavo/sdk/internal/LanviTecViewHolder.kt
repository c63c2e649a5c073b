/*
 * Binds a promo list item: background frame, preview image, timer icon visibility and progress
 * label, all derived from the element's promo. startTimer must follow bind because it reads the
 * finishTime that bind stores. It feeds countdown ticks and an optional ten-second pulse into one
 * CompositeDisposable. unbind, like reaching zero, clears those subscriptions and cancels the
 * animations, so a recycled holder keeps no running timer.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.TimeUtils
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.BounceInterpolator
import com.squareup.picasso.Picasso
import java.io.File
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable

class LanviTecViewHolder(private val vb: LanviTecItemBinding) :
    BaseViewHolder<FooterPackElement>(vb.root) {

    private var countdownAnimator: Animator? = null

    /**
     * Holds both the countdown and pulse subscriptions, so one clear stops them together.
     */
    private val timerDisposable = CompositeDisposable()
    private var finishTime: Long = 0

    override fun bind(element: FooterPackElement) {
        val promo = element.getPromo()
        finishTime = promo.mFinishTime
        // State here and action below must be non-null; !! throws otherwise.
        val state = promo.getState()!!
        val hasReward = state.hasReward()
        val needShowFrame = !hasReward
        vb.itemBg.visibility = if (needShowFrame) View.VISIBLE else View.GONE
        val action = promo.getAction()!!

        loadPreviewImage(action.getRewardSettings(), needShowFrame)

        vb.timerClock.visibility = if (promo.isTimerVisible()) View.VISIBLE else View.GONE

        if (promo.isInProgress()) {
            val string = itemView.context.getString(
                StringRes.cross_promo_progress
            )
            val progressState = promo.getState()
            // A null state shows 0%, for example "<label> 0%".
            val progress = "$string ${progressState?.getProgress() ?: 0}%"
            vb.progress.visibility = View.VISIBLE
            vb.progress.text = progress
        } else {
            vb.progress.visibility = View.INVISIBLE
        }
    }

    /**
     * Builds a 1100 ms one-shot pulse: 300 ms up 30 px with an anticipate curve, then 800 ms back
     * down with a bounce. On end it resumes the clock's own animation, which onTenSecondsLeft
     * paused.
     */
    private fun createPulseAnimator(): Animator {
        val jump = ObjectAnimator.ofFloat(
            vb.timerClock, View.TRANSLATION_Y, 0f, -30f
        ).apply {
            duration = 300
            interpolator = AnticipateInterpolator()
        }
        val fall = ObjectAnimator.ofFloat(
            vb.timerClock, View.TRANSLATION_Y, -30f, 0f
        ).apply {
            duration = 800
            interpolator = BounceInterpolator()
        }
        return AnimatorSet().apply {
            playSequentially(jump, fall)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    vb.timerClock.resumeAnimation()
                }
            })
        }
    }

    private fun loadPreviewImage(
        rewardSettings: PromoActionRewardSettings,
        needShowFrame: Boolean
    ) {
        val picasso = Picasso.get()
        // A cached icon's URL is treated as a local file path; otherwise it is loaded as a URI
        // string.
        val requestCreator = if (rewardSettings.isIconCached()) {
            val path = rewardSettings.getIconUrl()
            picasso.load(File(path))
        } else {
            picasso.load(rewardSettings.getIconUrl())
        }

        // fit sizes the request to the target view, which centerCrop and centerInside below
        // require.
        requestCreator.fit()

        if (needShowFrame) {
            requestCreator.centerCrop()
        } else {
            requestCreator.centerInside()
                .transform(
                    RoundedCornersTransform(
                        ResourceUtils.getDimensionPixelSize(
                            itemView.context,
                            DimenRes.puzzle_selector_cross_promo_image_corner_radius
                        ),
                        false
                    )
                )
        }

        requestCreator.placeholder(DrawableRes.puzzle_selector_empty_preview)
            .into(vb.image)
    }

    /**
     * Zero or negative remaining time ends the countdown instead of showing text.
     */
    private fun updateTimerText(remainingSeconds: Long) {
        if (remainingSeconds > 0) {
            vb.timer.text = TimeUtils.formatTimerString(remainingSeconds)
        } else {
            onTimerFinished()
        }
    }

    /**
     * Runs on each tick of the ten-second interval: it pauses the clock's own animation and plays
     * the pulse, whose end listener resumes it.
     */
    private fun onTenSecondsLeft(seconds: Long) {
        vb.timerClock.pauseAnimation()
        countdownAnimator?.start()
    }

    private fun onTimerFinished() {
        disposeTimer()
        cancelAnimations()

        vb.timer.setText(StringRes.ps_item_ads_dialog_get)
        vb.timerClock.visibility = View.GONE
        vb.progress.visibility = View.INVISIBLE
    }

    private fun cancelAnimations() {
        // Listeners are removed before cancel because cancel triggers onAnimationEnd, which would
        // resume the clock animation that is being stopped.
        countdownAnimator?.apply {
            removeAllListeners()
            cancel()
        }

        vb.timerClock.stopAnimation()
    }

    private fun disposeTimer() {
        // clear, unlike dispose, leaves the container usable for later startTimer calls.
        timerDisposable.clear()
    }

    fun startTimer() {
        // Example: finishTime 1000 and server time 400 give 600 seconds. A finish time already
        // passed goes straight to the finished state.
        val totalSeconds = finishTime - ServerTimeUtils.getServerTimeSeconds()

        if (totalSeconds <= 0) {
            onTimerFinished()
            return
        }

        val secondsStream =
            RxTimers.countdown(totalSeconds)
        timerDisposable.add(
            secondsStream.subscribe { updateTimerText(it) }
        )

        // Integer division: 46800 seconds or more makes 13 hours and gets no pulse, while 600
        // seconds is 0 hours and gets the pulse if the frame-rate check passes.
        val totalHours = totalSeconds / 3600
        if ((totalHours < 13) && PerformanceMonitor.isHighFps()) {
            countdownAnimator = createPulseAnimator()

            val tenSecondsStream = RxTimers.interval(10, TimeUnit.SECONDS)
            timerDisposable.add(
                tenSecondsStream.subscribe { onTenSecondsLeft(it) }
            )
        }
    }

    /**
     * Call when the holder is recycled, so no tick updates views that now show another item.
     */
    fun unbind() {
        disposeTimer()
        cancelAnimations()
    }

    companion object
}
