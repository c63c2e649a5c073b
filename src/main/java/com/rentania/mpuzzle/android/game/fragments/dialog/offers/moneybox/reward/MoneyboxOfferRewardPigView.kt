package com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jaldavo.sdk.internal.DrawableResIds
import viewbinding.MoneyboxOfferRewardPigViewBinding
import com.jaldavo.sdk.internal.ResourceUtils
import com.jaldavo.sdk.internal.StringIds
import com.rentania.mpuzzle.android.constansts.PlaceholderText
import com.jaldavo.sdk.internal.ViewAnimators

class MoneyboxOfferRewardPigView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val vb: MoneyboxOfferRewardPigViewBinding

    val pigView: View
        get() = vb.pigView

    init {
        val inflater = LayoutInflater.from(context)
        vb = MoneyboxOfferRewardPigViewBinding.inflate(inflater, this, true)
    }

    private val shineAnimatorLazy: Lazy<Any> = lazy {
        ViewAnimators.createInfiniteRotation(vb.shineImgDynamic, 10000L)
    }

    private val shineAnimator: ObjectAnimator
        get() = shineAnimatorLazy.value as ObjectAnimator

    /**
     * Stops the shine and hides the pig, restoring alpha and rotation. The full coin stays hidden
     * until showCompletedFullCoin.
     */
    fun reset() {
        stopAnimations()

        visibility = View.INVISIBLE
        alpha = 1f
        rotation = 0f

        vb.fullMoneyboxCoin.visibility = View.GONE
    }

    fun showCompletedFullCoin() {
        vb.fullMoneyboxCoin.visibility = View.VISIBLE
    }

    fun startShineAnimation() {
        // The single animator is cancelled before starting, so calling this again restarts it.
        shineAnimator.apply {
            cancel()
            start()
        }
    }

    fun stopAnimations() {
        shineAnimator.cancel()
    }

    /**
     * With a coin value, the ribbon shows the number and a coin icon. Otherwise it shows the
     * completed title and the icon is removed, so no stale icon remains.
     */
    fun updatePigRibbonText(accumulatedCoins: Int, needShowCoinsValue: Boolean) {
        val ribbonText = vb.value
        val text = if (needShowCoinsValue) {
            accumulatedCoins.toString()
        } else {
            PlaceholderText.getString(ribbonText.context, StringIds.moneybox_completed_icon_title)
        }
        ribbonText.text = text

        if (needShowCoinsValue) {
            val drawable = ResourceUtils.getDrawable(ribbonText.context, DrawableResIds.moneybox_label_coin_img)
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the intrinsic
            // size is applied first.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            ribbonText.setCompoundDrawables(drawable, null, null, null)
        } else {
            ribbonText.setCompoundDrawables(null, null, null, null)
        }
    }

    companion object
}
