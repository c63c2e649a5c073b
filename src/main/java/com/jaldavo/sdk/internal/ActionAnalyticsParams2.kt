/*
 * Holds a shop section, a block id and an action string as one value.
 */
package com.jaldavo.sdk.internal

data class ActionAnalyticsParams2(
    val analyticsShopBlockType: ShopSection,
    val blockId: Long,
    val action: String
)
