/*
 * Parcelable navigation arguments for opening a shop block, carrying the block's id, name, cover
 * flag and nested analytics data. The sealed interface has one implementation, generated by
 * Parcelize.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category.navigation

import android.os.Parcel
import android.os.Parcelable
import com.jaldavo.sdk.internal.ShopSection
import kotlinx.parcelize.Parcelize

sealed interface BlockNavArgs : Parcelable {

    val id: Long
    val blockName: String
    val isShowProductCustomCover: Boolean
    val analytics: Analytics

    /**
     * Parcelize generates the parcel code, so every constructor property must itself be
     * parcelable.
     */
    @Parcelize
    data class ShopBlockNavArgs(
        override val id: Long,
        override val blockName: String,
        override val isShowProductCustomCover: Boolean,
        override val analytics: Analytics
    ) : BlockNavArgs

    /**
     * Groups the block id, content source and section type for analytics.
     */
    @Parcelize
    data class Analytics(
        val blockId: Long,
        val contentSource: String,
        val type: ShopSection
    ) : Parcelable

}
