/*
 * Groups the integer identifiers for a banner layout and the views inside it.
 */
package com.evrito.maxapplovin.api.ads

/**
 * A plain class, not a data class, so equality is by reference.
 */
class BannerLayout(
    val view: Int,
    val titleTextViewId: Int,
    val bodyTextViewId: Int,
    val iconImageViewId: Int,
    val optionsContentViewGroupId: Int,
    val mediaContentViewGroupId: Int,
    val advertiserTextViewId: Int,
    val callToActionButtonId: Int,
    val horizontalScroll: Int
)
