/*
 * Binds one subscription offer to a list row: a background chosen by offer type and flavor, a
 * badge showing either a discount percentage or the free-VIP label, and a countdown timer styled
 * by offer type. Each helper switches only on DiscountOffer and SubscriptionTrialOffer. The
 * drawable and color helpers are when expressions with no else, so OfferModel can have no other
 * subtype.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.View

internal class SubscriptionOfferViewHolder(
    private val vb: OfferItemBinding
) : AdapterViewHolder<SubscriptionOfferElement>(vb.root) {

    override fun bind(element: SubscriptionOfferElement) {
        updateBadge(element.offer)
        bindTimer(element.offer)
    }

    private fun updateBadge(offer: OfferModel) {
        vb.image.setImageDrawable(ResourceUtils.getDrawable(context, getDiscountBackground(offer)))
        // Each branch sets the visibility of both badge views, so no badge from a previously bound
        // offer stays visible.
        when (offer) {
            is DiscountOffer -> {
                vb.discount.visibility = View.VISIBLE
                vb.discountText.text =
                    ResourceUtils.getString(Strings.percent, offer.percent)
                vb.freeVip.visibility = View.GONE
            }
            is SubscriptionTrialOffer -> {
                vb.freeVip.visibility = View.VISIBLE
                vb.discount.visibility = View.GONE
            }
        }
    }

    private fun bindTimer(offer: OfferModel) {
        vb.timer.setBg(getTimerBackground(offer))
        vb.timer.setColor(ResourceUtils.getColor(getTimerColor(offer)))
        // The timer starts only after its background and color are set, and it counts down to the
        // offer's finish time.
        vb.timer.start(offer.finishTime)
    }

    private val context: Context
        get() = vb.root.context

    private fun getDiscountBackground(offer: OfferModel): Int = when (offer) {
        is DiscountOffer -> when (offer.flavor) {
            Flavor.SWEET -> Drawables.subscription_offer_item_disount_bg_sweet
            Flavor.CHOCOLATE -> Drawables.subscription_offer_item_disount_bg_chocolate
            Flavor.CARAMEL -> Drawables.subscription_offer_item_disount_bg_caramel
        }
        is SubscriptionTrialOffer -> Drawables.subscription_offer_item_disount_bg_caramel
    }

    private fun getTimerBackground(offer: OfferModel): Int = when (offer) {
        is DiscountOffer -> Drawables.clock_timer_bg
        is SubscriptionTrialOffer -> Drawables.clock_timer_bg_blue
    }

    private fun getTimerColor(offer: OfferModel): Int = when (offer) {
        is DiscountOffer -> Colors.clock_timer
        is SubscriptionTrialOffer -> Colors.clock_timer_blue
    }
}
