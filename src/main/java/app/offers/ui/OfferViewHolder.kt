/*
 * Binds a SubscriptionOfferElement to an offer card by filling a badge and a countdown timer from
 * its offer. Every visual choice is derived from the offer's concrete type. Discount offers show a
 * percent label, with a background picked by flavor and the default timer look. Trial offers show
 * the free-VIP label, the caramel background and a blue timer. The helpers only map a type to
 * resource ids, while bindBadge and bindTimer apply them to the views.
 */
package app.offers.ui

import android.content.Context
import androidx.core.view.isVisible
import app.packages.elements.SubscriptionOfferElement
import app.ui.binding3.SubscriptionOfferItemBinding
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.utils.getResColor
import com.rentania.utils.getResDrawable
import com.rentania.utils.getResString
import subscription.offers.Flavor
import subscription.offers.SubscriptionDiscountOffer
import subscription.offers.SubscriptionOffer
import subscription.offers.SubscriptionTrialOffer

class OfferViewHolder(private val binding: SubscriptionOfferItemBinding) :
    ElementViewHolder<SubscriptionOfferElement>(binding.root) {
    private fun bindBadge(offer: SubscriptionOffer) {
        binding.discountBg.setImageDrawable(
            context.getResDrawable(
                getDiscountBgRes(offer)
            )
        )
        // Each branch sets the visibility of both the discount and freeVip labels, because a
        // recycled holder may still show the previous offer's badge.
        when (offer) {
            is SubscriptionDiscountOffer -> {
                binding.discount.isVisible = true
                // The percent string resource is formatted with offer.discount as its argument.
                binding.discountTop.text = getResString(StringResourceIds.percent, offer.discount)
                binding.freeVip.isVisible = false
            }
            is SubscriptionTrialOffer -> {
                binding.freeVip.isVisible = true
                binding.discount.isVisible = false
            }
        }
    }

    private fun bindTimer(offer: SubscriptionOffer) {
        binding.timer.apply {
            setBg(getTimerBgRes(offer))
            setColor(getResColor(getTimerColorRes(offer)))
            // The countdown is started on each bind, after its background and color are set, and
            // targets the offer's finishTime.
            start(offer.finishTime)
        }
    }

    /**
     * Only discount offers vary by flavor, with one background for each of the three flavors;
     * trial offers reuse the caramel background.
     */
    private fun getDiscountBgRes(offer: SubscriptionOffer): Int =
        when (offer) {
            is SubscriptionDiscountOffer -> when (offer.type) {
                Flavor.CHOCOLATE -> DrawableResourceIds.subscription_offer_item_disount_bg_chocolate
                Flavor.CARAMEL -> DrawableResourceIds.subscription_offer_item_disount_bg_caramel
                Flavor.SWEET -> DrawableResourceIds.subscription_offer_item_disount_bg_sweet
            }
            is SubscriptionTrialOffer -> DrawableResourceIds.subscription_offer_item_disount_bg_caramel
        }

    private fun getTimerBgRes(offer: SubscriptionOffer): Int =
        when (offer) {
            is SubscriptionDiscountOffer -> DrawableResourceIds.clock_timer_bg
            is SubscriptionTrialOffer -> DrawableResourceIds.clock_timer_bg_blue
        }

    private fun getTimerColorRes(offer: SubscriptionOffer): Int =
        when (offer) {
            is SubscriptionDiscountOffer -> ColorResourceIds.clock_timer
            is SubscriptionTrialOffer -> ColorResourceIds.clock_timer_blue
        }

    /**
     * Context of the root view, used to resolve the badge drawable.
     */
    private val context: Context get() = binding.root.context

    override fun bind(element: SubscriptionOfferElement) {
        bindBadge(element.offer)
        bindTimer(element.offer)
    }
}
