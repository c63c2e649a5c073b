/*
 * Lists the files that make up a charity subscription skin, one localization JSON and eight PNG
 * images, each mapped by Gson to a snake_case key. fromDirectory builds an instance by resolving
 * fixed file names inside one skin directory.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

import java.io.File

data class CharitySubscriptionResources(
    @SerializedName("localization")
    val localization: File,
    @SerializedName("item_description_category")
    val itemDescriptionCategory: File,
    @SerializedName("item_description_avatars")
    val itemDescriptionAvatars: File,
    @SerializedName("item_description_achieve")
    val itemDescriptionAchieve: File,
    @SerializedName("item_description_reports")
    val itemDescriptionReports: File,
    @SerializedName("clouds_upper")
    val cloudsUpper: File,
    @SerializedName("clouds_lower")
    val cloudsLower: File,
    @SerializedName("dove")
    val dove: File,
    @SerializedName("popup_bg")
    val popupBg: File
) {
    companion object {
        /**
         * Only builds File paths and does not check that the files exist. Every file name matches
         * its serialized key except popupBg, which resolves to back_color.png.
         */
        fun fromDirectory(skinDir: File) = CharitySubscriptionResources(
            localization = File(skinDir, "localization.json"),
            itemDescriptionCategory = File(skinDir, "item_description_category.png"),
            itemDescriptionAvatars = File(skinDir, "item_description_avatars.png"),
            itemDescriptionAchieve = File(skinDir, "item_description_achieve.png"),
            itemDescriptionReports = File(skinDir, "item_description_reports.png"),
            cloudsUpper = File(skinDir, "clouds_upper.png"),
            cloudsLower = File(skinDir, "clouds_lower.png"),
            dove = File(skinDir, "dove.png"),
            popupBg = File(skinDir, "back_color.png")
        )
    }
}
