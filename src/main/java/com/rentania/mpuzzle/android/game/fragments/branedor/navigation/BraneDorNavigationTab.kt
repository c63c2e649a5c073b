/*
 * Custom FrameLayout that inflates its own layout and styles a navigation tab for the current
 * offer state. setOfferType is the entry point. It picks a style from the state, fills the coins
 * badge for discount states, and then hides the tab or shows it and starts its shimmer. setTimer
 * only rewrites the countdown text and is called separately. Each style sets only some views, so
 * any view a branch leaves alone keeps the values from earlier calls.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.jaldavo.sdk.internal.AppContextHolder
import app.store.StoreOffer.OfferType as CoinOfferType
import com.jaldavo.sdk.internal.BraneDorNavigationTabBinding
import com.jaldavo.sdk.internal.DimenRes3
import com.rentania.mpuzzle.android.DrawableResourceIds as Iu3
import offers2.OfferType
import com.jaldavo.sdk.internal.ResourceUtils
import com.rentania.utils.TimeUtils
import com.rentania.mpuzzle.android.StringResourceIds as cy3
import com.rentania.mpuzzle.android.ColorResourceIds as ft3

class BraneDorNavigationTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Fixed value used as the format argument of the first coins badge string. Nothing else reads
     * it.
     */
    private val timerDuration = 60

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this frame during
     * construction.
     */
    private val binding: BraneDorNavigationTabBinding =
        BraneDorNavigationTabBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Changes only the timer ribbon's bottom margin. The left, top and right margins are read back
     * and kept. The bottom margin becomes the dimension resource when needSetup is true and 0
     * otherwise, converted with toInt. If the layout params are not margin params, nothing
     * changes.
     */
    private fun setRibbonBottomMargin(needSetup: Boolean) = with(binding.timerText) {
        if (layoutParams is MarginLayoutParams) {
            val paddingBottom =
                if (needSetup) ResourceUtils.getDimen(
                    context,
                    DimenRes3.conversion_offer_tab_timer_padding_bottom
                )
                else 0

            (layoutParams as MarginLayoutParams).setMargins(
                (layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
                (layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
                (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
                paddingBottom.toInt()
            )
        }
    }

    /**
     * The first line is always shown and the single-text view is always hidden. The second line
     * shows only when text2 is non-null and non-empty, so both null and "" hide it.
     */
    @SuppressLint("SetTextI18n")
    private fun showCoinsBadge(text: String, text2: String?) {
        binding.coinsBadge.apply {
            coinsBadgeText1.text = text
            coinsBadgeText1.visibility = View.VISIBLE

            text2?.apply {
                coinsBadgeText2.text = text2
                coinsBadgeText2.visibility = if (text2.isNotEmpty()) View.VISIBLE else View.GONE
            } ?: let {
                coinsBadgeText2.visibility = View.GONE
            }
            coinsBadgeSingleText.visibility = View.GONE
        }
    }

    /**
     * The badge's visibility follows isBelvaDorDiscount, but its text is filled only when that
     * flag is true. A hidden badge keeps its old text.
     */
    private fun updateCoinsBadge(offerSystemState: OfferType) = with(binding.coinsBadge) {
        root.isVisible = offerSystemState.isBelvaDorDiscount

        if (offerSystemState.isBelvaDorDiscount) {
            val coins1 =
                AppContextHolder.getInstance().getString(cy3.coins_bank_sale_1, timerDuration)
            val coins2 =
                AppContextHolder.getInstance().loadString(cy3.coins_bank_sale_2)
            showCoinsBadge(coins1, coins2)
        }
    }

    /**
     * Big-offer look: red ribbon, 4-in-1 icon, visible background, shimmer scaling on, and the
     * extra bottom margin under the ribbon.
     */
    private fun showBraneDorStyle() {
        binding.apply {
            timerText.setTextColor(ContextCompat.getColor(context, ft3.big_offer_home_timer_text))
            timerText.setBackgroundResource(Iu3.navigation_tab_ribbon_red)
            offerIcon.setImageResource(Iu3.offer_cards_4_in_1)
            braneDorNavTabBg.visibility = View.VISIBLE
            shimmerLayout.setScaleRatioEnabled(true)
        }
        setRibbonBottomMargin(true)
    }

    /**
     * Sets only the text colour, background and shimmer scaling. The icon and ribbon colour come
     * from the SuperOffer branch that calls this.
     */
    private fun showSuperOfferStyle() {
        binding.apply {
            timerText.setTextColor(ContextCompat.getColor(context, ft3.conversion_offer_home_timer_text))
            braneDorNavTabBg.visibility = View.VISIBLE
            shimmerLayout.setScaleRatioEnabled(true)
        }
        setRibbonBottomMargin(true)
    }

    /**
     * Unlike the other two styles, this hides the background, turns shimmer scaling off and resets
     * the ribbon's bottom margin to 0.
     */
    private fun showNonPayedOfferStyle() {
        binding.apply {
            timerText.setTextColor(ContextCompat.getColor(context, ft3.conversion_offer_home_timer_text))
            offerIcon.setImageResource(Iu3.non_payed_offer_tab_icon)
            timerText.setBackgroundResource(Iu3.navigation_tab_ribbon_red)
            braneDorNavTabBg.visibility = View.GONE
            shimmerLayout.setScaleRatioEnabled(false)
        }
        setRibbonBottomMargin(false)
    }

    fun setOfferType(offer: CoinOfferType?, offerSystemState: OfferType) {
        // Reset on every call, so only the SuperOfferEnded branch leaves the ended indicator
        // visible.
        binding.endedIndicator.visibility = View.GONE

        // Branch order matters. None returns early. isBelvaDor is tested before the specific
        // states, so any big-offer state gets the conversion style. A state that matches no branch
        // still shows the tab with whatever styling it already had.
        when {
            offerSystemState == OfferType.None -> {
                isVisible = false
                binding.shimmerLayout.stopShimmerAnimation()
                return
            }
            offerSystemState.isBelvaDor -> {
                showBraneDorStyle()
                updateCoinsBadge(offerSystemState)
            }
            offerSystemState == OfferType.NonPayedDiscount -> {
                showNonPayedOfferStyle()
            }
            // No style method runs here, so the text colour, tab background and ribbon margin stay
            // as the previous state left them.
            offerSystemState == OfferType.SuperOfferEnded -> {
                binding.offerIcon.setImageResource(Iu3.offer_cards_4_in_1)
                binding.timerText.setBackgroundResource(Iu3.navigation_tab_ribbon_green)
                binding.endedIndicator.visibility = View.VISIBLE
                // Cleared here, but a later setTimer call writes the countdown text again.
                binding.timerText.text = ""
            }
            offerSystemState == OfferType.SuperOffer -> {
                // For example, TWO_FOR_ONE_PRICE gives the 2-in-1 icon with a green ribbon. An
                // offer type not listed here falls to else and keeps the current icon and ribbon,
                // though the super-offer style is still applied.
                when (offer) {
                    CoinOfferType.TWO_FOR_ONE_PRICE -> {
                        binding.offerIcon.setImageResource(Iu3.offer_cards_2_in_1)
                        binding.timerText.setBackgroundResource(Iu3.navigation_tab_ribbon_green)
                    }
                    CoinOfferType.THREE_FOR_ONE_PRICE -> {
                        binding.offerIcon.setImageResource(Iu3.offer_cards_3_in_1)
                        binding.timerText.setBackgroundResource(Iu3.navigation_tab_ribbon_green)
                    }
                    CoinOfferType.FOUR_FOR_ONE_PRICE -> {
                        binding.offerIcon.setImageResource(Iu3.offer_cards_4_in_1)
                        binding.timerText.setBackgroundResource(Iu3.navigation_tab_ribbon_green)
                    }
                    // With no coin offer, the tab is hidden and the shimmer is stopped, just as
                    // for None.
                    null -> {
                        isVisible = false
                        binding.shimmerLayout.stopShimmerAnimation()
                        return
                    }
                    else -> {}
                }
                showSuperOfferStyle()
            }
        }

        // Reached by every branch except the two early returns, including a state that matches no
        // branch.
        isVisible = true
        binding.shimmerLayout.startShimmerAnimation()
    }

    /**
     * Changes only the timer text, not visibility or style. The seconds are formatted by
     * TimeUtils.formatDaysTimerString.
     */
    fun setTimer(seconds: Long) {
        binding.timerText.text = TimeUtils.formatDaysTimerString(seconds)
    }
}
