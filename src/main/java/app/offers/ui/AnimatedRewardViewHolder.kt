/*
 * Shows a promo reward cell with its icon, its progress and a countdown to the promo's end time.
 * bind stores the end time and sets the static views. onAttached starts the minute countdown and,
 * when the end is near enough and the device runs at high FPS, a periodic bounce of the clock
 * icon; onDetached stops both. All subscriptions share one CompositeDisposable, which is cleared
 * whenever the ready state is shown.
 */
package app.offers.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.BounceInterpolator
import app.device.FpsMonitor
import app.packages.elements.LanviTecItem
import app.puzzle.model.PromoActionRewardSettings
import app.time.ServerTimeUtils
import app.ui.binding3.PackageSelectorItemLanviTecBinding
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.Countdowns
import com.rentania.utils.TimeUtils
import com.rentania.utils.getResDimenPixel
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import io.reactivex.disposables.CompositeDisposable
import notification.avatar.CropTransformation
import java.io.File
import java.util.concurrent.TimeUnit

class AnimatedRewardViewHolder(private val vb: PackageSelectorItemLanviTecBinding) : ElementViewHolder<LanviTecItem>(vb.root) {

    private var disposables = CompositeDisposable()

    /**
     * Promo finish time in server milliseconds, set by bind and read by onAttached, so bind must
     * run first.
     */
    private var endTimeMillis: Long = 0
    private var pulseAnimator: Animator? = null

    /**
     * The clock jumps 30 pixels up over 300 ms, then falls back with a bounce over 800 ms, 1100 ms
     * in all; at the end it resumes the clock's own animation, which the tick paused.
     */
    private fun createBounceAnimator(): Animator {
        val moveUpAnimator = ObjectAnimator.ofFloat(vb.timerClock, View.TRANSLATION_Y, 0f, -30f).apply {
            duration = 300
            interpolator = AnticipateInterpolator()
        }
        val moveDownAnimator = ObjectAnimator.ofFloat(vb.timerClock, View.TRANSLATION_Y, -30f, 0f).apply {
            duration = 800
            interpolator = BounceInterpolator()
        }

        return AnimatorSet().apply {
            playSequentially(moveUpAnimator, moveDownAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    vb.timerClock.resumeAnimation()
                }
            })
        }
    }

    private fun loadRewardIcon(
        settings: PromoActionRewardSettings, needShowFrame: Boolean
    ) {
        // Cached icons are read from the local file at iconUrl; otherwise iconUrl is loaded as a
        // remote address.
        val creator: RequestCreator = with(Picasso.get()) {
            if (settings.isIconCached) load(File(settings.iconUrl))
            else load(settings.iconUrl)
        }
        creator.fit()
        if (needShowFrame) {
            creator.centerCrop()
        } else {
            val crop = CropTransformation(
                itemView.context.getResDimenPixel(R.dimen.puzzle_selector_cross_promo_image_corner_radius),
                false
            )
            creator.centerInside().transform(crop)
        }
        creator.placeholder(R.drawable.puzzle_selector_empty_preview).into(vb.image)
    }

    private fun showReadyState() {
        // This also disposes the countdown that called it, so no later tick overwrites the ready
        // text.
        clearDisposables()
        stopAnimations()
        vb.timer.setText(R.string.ps_item_ads_dialog_get)
        vb.timerClock.visibility = View.GONE
        vb.progress.visibility = View.INVISIBLE
    }

    private fun stopAnimations() {
        // Listeners are removed before cancel because cancelling fires onAnimationEnd, which would
        // otherwise resume the clock right after it is stopped.
        pulseAnimator?.removeAllListeners()
        pulseAnimator?.cancel()
        vb.timerClock.stopAnimation()
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    fun onAttached() {
        val currentTimeMillis = ServerTimeUtils.getServerTimeMillis()
        val deltaMillis = endTimeMillis - currentTimeMillis
        // An end time that has already passed goes straight to the ready state with no
        // subscriptions.
        if (deltaMillis <= 0) {
            showReadyState()
            return
        }

        disposables.add(Countdowns.minutesCountdown(deltaMillis)
            .subscribe { minutes ->
                if (minutes > 0L) {
                    vb.timer.text = TimeUtils.formatTimerString(minutes)
                } else {
                    showReadyState()
                }
            })


        // 46800 seconds is 13 hours; for example, 10 minutes left (600000 ms) qualifies, and on a
        // high FPS device the clock bounces on each 10-second interval tick.
        if (deltaMillis < TimeUnit.SECONDS.toMillis(46800L) && FpsMonitor.isHighFps()) {
            pulseAnimator = createBounceAnimator()
            disposables.add(Countdowns.intervalCounting(10L, TimeUnit.SECONDS)
                .subscribe {
                    vb.timerClock.pauseAnimation()
                    pulseAnimator?.start()
                })
        }
    }

    fun onDetached() {
        clearDisposables()
        stopAnimations()
    }

    override fun bind(element: LanviTecItem) {
        val promo = element.lanviTec
        endTimeMillis = promo.mFinishTime
        // Both promoAction and actionSettings must be non-null here or bind throws; a coins reward
        // hides the background and loads the icon without a frame.
        val isImageCircle = promo.promoAction!!.hasCoinsReward()
        vb.itemBg.visibility = if (isImageCircle) View.GONE else View.VISIBLE
        loadRewardIcon(promo.actionSettings!!.rewardSettings, !isImageCircle)

        vb.timerClock.visibility = if (promo.isActive) View.VISIBLE else View.GONE

        if (promo.isStarted) {
            val progressText = itemView.context.getString(R.string.cross_promo_progress)
            // A missing progress shows as 0, giving the progress label followed by a space and 0%.
            val allProgressText = progressText + " " + (promo.promoAction?.progress ?: 0) + "%"
            vb.progress.visibility = View.VISIBLE
            vb.progress.text = allProgressText
        } else {
            vb.progress.visibility = View.INVISIBLE
        }
    }

    companion object
}
