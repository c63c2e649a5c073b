/*
 * A RelativeLayout that ignores the size its parent offers and always measures itself to the feed
 * item width and height dimensions.
 */
package com.rentania.mpuzzle.android.game.fragments.social.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.jaldavo.sdk.internal.FeedResourceDimens

class FeedItemRelativeLayout : RelativeLayout {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = resources.getDimension(FeedResourceDimens.feed_item_width)
        val h = resources.getDimension(FeedResourceDimens.feed_item_height)

        // EXACTLY specs fix the box the children lay out in. getDimension gives pixels as a float,
        // which toInt truncates, so 120.7 becomes 120.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(w.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h.toInt(), MeasureSpec.EXACTLY)
        )
    }

}
