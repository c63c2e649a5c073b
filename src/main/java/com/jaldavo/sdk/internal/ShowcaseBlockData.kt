/*
 * Plain carrier of one showcase block's catalogue fields: pricing, counts, flags, dates, and
 * optional banner and background gradient colours.
 */
package com.jaldavo.sdk.internal

import java.util.Date

/**
 * Not a data class, so equality and hashCode are by reference, not by field values.
 */
class ShowcaseBlockData(
    val id: Int,
    val code: String,
    val name: String,
    val categoryId: Int,
    val categoryLabel: String?,
    val iconBigUrl: String,
    val purchaseType: Int,
    val price: Double,
    val coins: Int,
    val picturesCount: Int,
    val weight: Int,
    val level: Int,
    val hasDescriptions: Boolean,
    val type: String,
    val isHidden: Boolean,
    val quest: Boolean,
    val isNew: Boolean,
    val createdAt: Date,
    val availableAt: Date?,
    val subtitle: String?,
    val description: String?,
    val bannerUrl: String?,
    val bannerGradientColor1: String?,
    val bannerGradientColor2: String?,
    val bgGradientColor1: String?,
    val bgGradientColor2: String?,
    val sku: String?,
) {

    /**
     * The empty companion lets extension functions be declared on ShowcaseBlockData itself.
     */
    companion object
}
