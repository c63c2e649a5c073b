/*
 * Binds the subscription tile by showing or hiding the timer container according to
 * element.isTimerVisible().
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.elements.SubscribeElement

class HolderSubscription(itemView: View) : BindableHolder<SubscribeElement>(itemView) {

    override fun bind(element: SubscribeElement) {
        itemView.findViewById<FrameLayout>(R.id.timer_container).isVisible = element.isTimerVisible()
    }
}
