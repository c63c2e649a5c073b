/*
 * A TabLayout in which every tab uses a custom notification view holding a text label, a "new"
 * badge and an item counter. `updateUI` stores whether single-tab mode is on, and
 * `setNewItemsForTab` uses that flag to choose which badge and counter ids to update. The flag
 * must therefore be set before counts are pushed for the matching views to change.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaldavo.sdk.internal.CardIds
import com.jaldavo.sdk.internal.ViewResourceIds
import com.google.android.material.tabs.TabLayout

class NotificationTabLayout : TabLayout {

    private var singleTabMode = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * `tabNumber` must refer to an existing tab, because `getTabAt(...)!!` throws otherwise.
     */
    fun setNewItemsForTab(tabNumber: Int, itemsCount: Int) {
        if (singleTabMode) {
            updateIndicator(tabNumber, itemsCount, CardIds.new_indicator_single, CardIds.notification_counter_single)
        } else {
            updateIndicator(tabNumber, itemsCount, CardIds.new_indicator, CardIds.notification_counter)
        }
    }

    fun updateText(position: Int, textResId: Int) {
        // Relies on the custom view installed by `newTab` containing a `tab_text` view.
        getTabAt(position)!!.view.findViewById<TextView>(CardIds.tab_text).setText(textResId)
    }

    fun updateUI(isSingleTabMode: Boolean) {
        // Only stores the flag. Indicators already shown are not redrawn until the next
        // `setNewItemsForTab` call.
        this.singleTabMode = isSingleTabMode
    }

    private fun updateIndicator(tabNumber: Int,
                                items: Int,
                                indicatorViewId: Int,
                                indicatorValueViewId: Int) {
        // A count of zero or less hides both badge and counter. For example, 3 shows both, with
        // the text "3".
        val visibility = if (items > 0) View.VISIBLE else View.GONE
        getTabAt(tabNumber)!!.view.findViewById<ImageView>(indicatorViewId).visibility = visibility
        getTabAt(tabNumber)!!.view.findViewById<TextView>(indicatorValueViewId).apply {
            this.visibility = visibility
            text = items.toString()
        }
    }

    /**
     * Every tab created through `newTab` gets the notification layout, which is what the id
     * lookups above depend on.
     */
    override fun newTab(): Tab {
        val tab = super.newTab()
        tab.setCustomView(ViewResourceIds.notification_tab)
        return tab
    }
}
