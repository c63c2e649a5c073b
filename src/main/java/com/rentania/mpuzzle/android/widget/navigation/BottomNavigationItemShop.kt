/*
 * Builds the shop tab of the bottom navigation as a FrameLayout that inflates its own layout and
 * reads no custom XML attributes. Its label text therefore comes from the layout or from callers
 * through tabName. Through TabItemView the owner can toggle the right divider, and it can also
 * show or hide a sale ribbon group.
 */
package com.rentania.mpuzzle.android.widget.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding3.ItemBottomNavigationShopBinding
import app.ui.tabs.TabItemView

class BottomNavigationItemShop : FrameLayout, TabItemView {
    private val binding: ItemBottomNavigationShopBinding

    constructor(context: Context) : super(context) {
        // The layout is inflated into this view itself. In the other constructors, attrs and
        // defStyleAttr only reach the FrameLayout superclass.
        binding = ItemBottomNavigationShopBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ItemBottomNavigationShopBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ItemBottomNavigationShopBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    override val tabName: TextView
        get() = binding.tabName

    override val view: View
        get() = this

    override fun setVisibleRightDivider(isVisible: Boolean) {
        // INVISIBLE keeps the divider's space, as in BottomNavigationItem.
        binding.rightDivider.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun updateSaleRibbonVisibility(isVisible: Boolean) {
        // Unlike the divider, the ribbon uses GONE, so a hidden ribbon takes no layout space and
        // the item can be measured smaller.
        binding.saleRibbonGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
