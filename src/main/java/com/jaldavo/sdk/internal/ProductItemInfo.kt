/*
 * Holds a product item's display data; availableDate re-parses availableDateString on every read.
 */
package com.jaldavo.sdk.internal

import java.util.Date

class ProductItemInfo(
    val path: String,
    val version: Int,
    val itemTextColor: Int?,
    val itemPreviewLocked: String?,
    val availableDateString: String?,
    val description: String?
) {
    val availableDate: Date?
        get() = availableDateString?.toDate()
}
