/*
 * Builds one bottom-navigation tab as a FrameLayout that inflates its layout into itself, then
 * fills the icon, notification image and label from XML attributes. Each constructor inflates
 * first and then reads attributes, because binding the values needs the inflated views. The tab
 * works through TabItemView: it exposes the label and the view itself, and lets the owner show or
 * hide the right divider.
 */
package com.rentania.mpuzzle.android.widget.navigation

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding3.ItemBottomNavigationBinding
import app.ui.tabs.TabItemView
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StyleableIds

class BottomNavigationItem : FrameLayout, TabItemView {
    private val binding: ItemBottomNavigationBinding

    constructor(context: Context) : super(context) {
        // Passing this with attachToParent true adds the inflated layout as a child of this
        // FrameLayout. The binding must be assigned here, before readAttributes, because
        // bindValues reads it.
        binding = ItemBottomNavigationBinding.inflate(LayoutInflater.from(this.context), this, true)
        readAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ItemBottomNavigationBinding.inflate(LayoutInflater.from(this.context), this, true)
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ItemBottomNavigationBinding.inflate(LayoutInflater.from(this.context), this, true)
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // With null attrs, as in the one-argument constructor, every lookup below returns its
        // default value.
        val styledAttributes: TypedArray = context.obtainStyledAttributes(attrs, StyleableIds.BottomNavigationItem)
        try {
            val iconResId: Int = styledAttributes.getResourceId(StyleableIds.BottomNavigationItem_icon, 0)
            // If no notification attribute is set, the image falls back to the
            // navigation_tab_notification_red drawable instead of 0.
            val notificationResId: Int = styledAttributes.getResourceId(
                StyleableIds.BottomNavigationItem_notification,
                DrawableResourceIds.navigation_tab_notification_red
            )
            // A missing text attribute becomes an empty string, so the label is set to blank
            // rather than left as the layout text.
            val textValue: String =
                styledAttributes.getString(StyleableIds.BottomNavigationItem_textValue) ?: ""
            bindValues(iconResId, notificationResId, textValue)
        } finally {
            // Recycling in finally returns the TypedArray even if binding a value throws.
            styledAttributes.recycle()
        }
    }

    private fun bindValues(iconResId: Int, notificationResId: Int, textValue: String) {
        binding.icon.setImageResource(iconResId)
        binding.notification.setImageResource(notificationResId)
        binding.tabName.text = textValue
    }

    /**
     * Gives callers direct access to the notification ImageView from the layout. It is not part of
     * TabItemView.
     */
    val navigationTabNotification: ImageView
        get() = binding.notification

    override val tabName: TextView
        get() = binding.tabName

    /**
     * The tab item itself, whether attached to a window or detached.
     */
    override val view: View
        get() = this

    override fun setVisibleRightDivider(isVisible: Boolean) {
        // INVISIBLE hides the divider but keeps its space, so the item's layout size stays the
        // same.
        binding.rightDivider.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }
}
