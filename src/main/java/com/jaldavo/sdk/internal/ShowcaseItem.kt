/*
 * Holds one showcase entry: ids, preview and image URLs, ordering position, VIP flag, optional
 * availability time and name, description, update time and share type.
 */
package com.jaldavo.sdk.internal

import java.util.Date

class ShowcaseItem(
    val id: Long,
    val productCode: String,
    val previewUrl: String,
    val imageUrl: String,
    val position: Int,
    val isVipOnly: Boolean,
    val availableDate: Long?,
    val name: String?,
    val description: String,
    val updatedAt: Date,
    val shareType: Int
) {
    companion object
}
