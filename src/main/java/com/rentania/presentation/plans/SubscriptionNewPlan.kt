/*
 * A ConstraintLayout card for one subscription plan with a title, a price, an old price, a
 * description, discount views and two confirm buttons. The binding is inflated first, and init
 * then hides every optional view. Callers reveal each optional part through its setter or show
 * method, and both buttons report to one listener.
 */
package com.rentania.presentation.plans

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.subscription.SubscriptionNewPlanDescriptionBinding

class SubscriptionNewPlan @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin runs initializers in declaration order, so this binding already exists when the init
     * block below calls hideOptionalViews.
     */
    private val binding = SubscriptionNewPlanDescriptionBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitleText(title: String) {
        binding.title.text = title
    }

    fun setPriceText(price: String) {
        binding.price.text = price
    }

    fun setDescriptionText(description: String) {
        // An empty description leaves the view GONE, as init set it. A non-empty one reveals it,
        // and a later empty call does not hide it again.
        if (description.isNotEmpty()) {
            binding.description.run {
                visibility = View.VISIBLE
                this.text = description
            }
        }
    }

    /**
     * Both buttons call the same onConfirmClick; showGreenBtn changes only which one is visible.
     */
    fun setClickListeners(listeners: ConfirmClickListener) {
        binding.confirmGreenButton.setOnClickListener {
            listeners.onConfirmClick()
        }
        binding.confirmBrownButton.setOnClickListener {
            listeners.onConfirmClick()
        }
    }

    fun setOldPrice(discountedPrice: String) {
        binding.run { oldPrice.text = discountedPrice }
    }

    fun showGreenBtn() {
        binding.confirmGreenButton.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the brown button's space in the layout.
        binding.confirmBrownButton.visibility = View.INVISIBLE
    }

    fun showDiscountArea(discountText: String) {
        binding.discountBtnArea.visibility = View.VISIBLE
        binding.discountDescription.visibility = View.VISIBLE
        binding.discountDescription.text = discountText
    }

    fun setVisibilityDiscountBadge(isVisible: Boolean) {
        // Passing false uses GONE, so the badge takes no layout space.
        binding.discountBadge.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun hideOptionalViews() {
        binding.oldPrice.visibility = GONE

        binding.description.visibility = GONE
        binding.discountBadge.visibility = GONE
        binding.discountBtnArea.visibility = GONE
        binding.discountDescription.visibility = GONE
    }

    interface ConfirmClickListener {
        fun onConfirmClick()
    }

    init {
        hideOptionalViews()
    }
}
