/*
 * Collection screen state that Gson serializes under snake_case keys: the selected package id and
 * the list scroll position with its offset.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import com.google.gson.annotations.SerializedName

data class CollectionSettings(
    @SerializedName("selected_package") var selectedPackageId: Long = 0,
    @SerializedName("scroll_position") var scrollPosition: Int = 0,
    @SerializedName("scroll_position_offset") var scrollOffset: Int = 0
)
