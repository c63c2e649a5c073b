/*
 * Card view that inflates one of two layouts chosen by the purchase_type attribute: 0 picks the
 * package layout and any other value picks the coins layout. Both constructors do the inflation.
 * After inflating, it sets the reward text's top margin from the declared layout width and, if
 * imageWidth is given, resizes the image. Callers then fill the card through loadImage and
 * setAmount, which rely on the views the constructor found.
 */
package com.evrito.feature.offerssystem.presentation.conversion

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jaldavo.sdk.internal.DrawableRes
import com.jaldavo.sdk.internal.LayoutResources3
import com.jaldavo.sdk.internal.ViewIds4
import com.jaldavo.sdk.internal.OfferCardStyleable
import com.squareup.picasso.Picasso

class BraneDorCardView : RelativeLayout {

    private lateinit var image: ImageView
    private lateinit var rewardAmount: TextView

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(
        context, attrs, defStyleAttr
    ) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        // getLayoutDimension returns the raw declared width, so match_parent or wrap_content yield
        // their negative constants rather than pixels; wrap_content is also the default when the
        // width is absent.
        val width =
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.layout_width)).run {
                getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT).also { recycle() }
            }
        val (purchaseType, imageWidth) =
            context.obtainStyledAttributes(attrs, OfferCardStyleable.BraneDorCardView).run {
                val type = getInt(OfferCardStyleable.BraneDorCardView_purchase_type, 0)
                val width = getDimensionPixelSize(OfferCardStyleable.BraneDorCardView_imageWidth, 0)
                recycle()
                type to width
            }
        val isPackage = purchaseType == 0
        val layout = if (isPackage) {
            LayoutResources3.conversion_offer_card_package
        } else {
            LayoutResources3.conversion_offer_card_coins
        }

        inflate(context, layout, this)

        image = findViewById(ViewIds4.image)
        rewardAmount = findViewById(ViewIds4.reward_amount)

        (rewardAmount.layoutParams as MarginLayoutParams).apply {
            // The top margin is 8% of the declared width, so 300px gives 24px; a negative
            // match_parent or wrap_content value truncates to 0.
            setMargins(0, (width * 0.08f).toInt(), 0, 0)
        }.also { rewardAmount.setLayoutParams(it) }

        if (imageWidth > 0) {
            (image.layoutParams as MarginLayoutParams).also {
                it.width = imageWidth
                if (isPackage) {
                    // Package images keep a 10:7 ratio, so 200px wide gives 140px high; coins
                    // images keep their layout height.
                    it.height = (imageWidth * 0.7f).toInt()
                }
                image.setLayoutParams(it)
            }
        }
    }

    fun loadImage(url: String?) {
        // A null url leaves the current drawable in place.
        url?.let {
            Picasso.get()
                .load(it)
                .placeholder(DrawableRes.puzzle_selector_empty_preview)
                .into(image)
        }
    }

    fun setAmount(amount: Int) {
        rewardAmount.text = amount.toString()
    }

    companion object
}
