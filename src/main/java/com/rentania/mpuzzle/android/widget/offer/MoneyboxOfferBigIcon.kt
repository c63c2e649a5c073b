/*
 * A frame layout that shows a ribbon label and a coloured notification image. The label holds
 * either a coin count with a coin image to its left, or a completed title with no image and its
 * own text size and width; both paths go through updateRibbonText. updateNotification picks the
 * red or green image, or hides it, and keeps the NotificationQueue in step with it: the queue is
 * started with the image view while the view is shown, and stopped when it is hidden or when this
 * view leaves the window.
 */
package com.rentania.mpuzzle.android.widget.offer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.jaldavo.sdk.internal.AppContextHolder
import com.jaldavo.sdk.internal.DimenRes3
import com.jaldavo.sdk.internal.DrawableRes
import com.jaldavo.sdk.internal.NotificationQueue
import app.ui.binding3.MoneyboxOfferBigIconBinding
import com.jaldavo.sdk.internal.ResourceUtils
import com.jaldavo.sdk.internal.StringRes

class MoneyboxOfferBigIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout during construction, so every method can use its views
     * at once.
     */
    private val vb: MoneyboxOfferBigIconBinding =
        MoneyboxOfferBigIconBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Handed the notification view each time that view is shown; stopped when it is hidden and on
     * detach.
     */
    private val warningHelper: NotificationQueue =
        NotificationQueue()

    /**
     * Overloads the platform's int-based setVisibility. False gives GONE, so the icon takes no
     * layout space.
     */
    fun setVisibility(isVisible: Boolean) {
        visibility = if (isVisible) VISIBLE else GONE
    }

    fun updateAccumulatedCoins(coins: Int) {
        updateRibbonText(coins.toString(), true)
    }

    /**
     * Replaces the coin count with a fixed title, removes the coin image, and sets text size and
     * width from dimension resources. updateAccumulatedCoins changes only the text and drawable,
     * so the size and width set here stay after it.
     */
    fun showMoneyboxCompletedText() {
        updateRibbonText(ResourceUtils.getString(StringRes.moneybox_completed_icon_title), false)
        val context = context
        val textSize = AppContextHolder.getInstance()
            .getDimension(context, DimenRes3.moneybox_big_icon_text)
        // The dimension value is applied as raw pixels.
        vb.bigIconText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        val textView = vb.bigIconText
        val layoutParams = textView.layoutParams
        layoutParams.width = AppContextHolder.getInstance()
            .getDimension(textView.context, DimenRes3.moneybox_big_icon_text_width).toInt()
        // Assigning the params back, and not only changing the width field, makes the view request
        // a new layout.
        textView.layoutParams = layoutParams
    }

    /**
     * Sets the text, then either shows the coin image to the left of it or clears all four
     * compound drawables.
     */
    private fun updateRibbonText(ribbonText: String?, leftIconVisible: Boolean) {
        val tvRibbon = vb.bigIconText
        tvRibbon.text = ribbonText
        if (leftIconVisible) {
            val coinImg =
                ResourceUtils.getDrawable(tvRibbon.context, DrawableRes.moneybox_big_icon_ribbon_img)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size; without bounds the image would have no area.
            coinImg.setBounds(0, 0, coinImg.intrinsicWidth, coinImg.intrinsicHeight)
            tvRibbon.setCompoundDrawables(coinImg, null, null, null)
        } else {
            tvRibbon.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * NONE hides the image and stops the queue. RED and GREEN set the image first, then show it
     * and start the queue with it.
     */
    fun updateNotification(moneyboxNotification: MoneyboxNotification) {
        when (moneyboxNotification) {
            MoneyboxNotification.NONE -> updateAttentionView(false, vb.notification)
            MoneyboxNotification.RED -> {
                val attentionView = vb.notification
                attentionView.setImageResource(DrawableRes.moneybox_notification_red)
                updateAttentionView(true, attentionView)
            }

            MoneyboxNotification.GREEN -> {
                val attentionView = vb.notification
                attentionView.setImageResource(DrawableRes.moneybox_notification_green)
                updateAttentionView(true, attentionView)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The queue is stopped on detach as well as on NONE, so it is not left started once the
        // view leaves the window.
        warningHelper.stop()
        super.onDetachedFromWindow()
    }

    private fun updateAttentionView(showImg: Boolean, attentionView: ImageView) {
        attentionView.visibility = if (showImg) VISIBLE else GONE
        if (showImg) {
            warningHelper.start(attentionView)
        } else {
            warningHelper.stop()
        }
    }

    enum class MoneyboxNotification {
        NONE,
        RED,
        GREEN
    }
}
