/*
 * Holds which native banner parts respond to clicks and turns the icon, title, text and button
 * flags into view ids; by default only the button id results.
 */
package com.evrito.mopub.advertisement.adapter

import com.evrito.mopub.R

data class ClickableBannerComponents(
    val isIconClick: Boolean = false,
    val isTitleClick: Boolean = false,
    val isTextClick: Boolean = false,
    val isButtonClick: Boolean = true,
    val isFullAreaClickable: Boolean = false
) {

    /**
     * Ids come in icon, title, text, button order; with all four flags false the list is empty.
     */
    fun getIds(): List<Int> {
        val viewIds = ArrayList<Int>()
        if (isIconClick) viewIds.add(R.id.native_ad_icon_image)
        if (isTitleClick) viewIds.add(R.id.native_title)
        if (isTextClick) viewIds.add(R.id.native_text)
        if (isButtonClick) viewIds.add(R.id.native_cta)

        return viewIds
    }
}
