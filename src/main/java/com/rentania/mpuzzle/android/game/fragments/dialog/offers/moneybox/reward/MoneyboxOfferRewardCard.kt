package com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import viewbinding.MoneyboxOfferRewardCardBinding
import com.jaldavo.sdk.internal.ViewAnimators

class MoneyboxOfferRewardCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val vb: MoneyboxOfferRewardCardBinding

    val rewardCoinView: View
        get() {
            return vb.rewardCoinIcon
        }

    /**
     * vb is assigned here, before the shine animator is first built from it.
     */
    init {
        val inflater = LayoutInflater.from(context)
        vb = MoneyboxOfferRewardCardBinding.inflate(inflater, this, true)
    }

    private val shineAnimatorLazy: Lazy<Any> = lazy {
        ViewAnimators.createInfiniteRotation(vb.shineImg, 10000L)
    }

    private val shineAnimator: ObjectAnimator
        get() = shineAnimatorLazy.value as ObjectAnimator

    fun hideRewardCoin() {
        vb.rewardCoinIcon.visibility = View.INVISIBLE
    }

    /**
     * Stops the shine and hides the card, restoring the coin, alpha and rotation so the next show
     * starts clean.
     */
    fun reset() {
        stopAnimations()

        visibility = View.INVISIBLE
        vb.rewardCoinIcon.visibility = View.VISIBLE
        alpha = 1f
        rotation = 0f
    }

    fun setValue(coins: Int) {
        vb.rewardValue.text = coins.toString()
    }

    fun startShineAnimation() {
        shineAnimator.apply {
            // There is only one shared animator; cancelling it first makes repeat calls restart
            // the shine.
            cancel()
            start()
        }
    }

    fun stopAnimations() {
        shineAnimator.cancel()
    }

    companion object
}
