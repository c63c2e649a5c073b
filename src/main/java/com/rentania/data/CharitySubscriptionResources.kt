/*
 * Groups the file paths of one skin's charity subscription assets (one JSON localization file and
 * eight PNG images) and builds them all from a single skin directory. The Gson names let the set
 * be written to or read from JSON.
 */
package com.rentania.data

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
    val popupBg: File,
) {
    companion object {

        /**
         * Only joins each fixed file name onto skinDir. java.io.File does not touch the disk here,
         * so a missing file shows up only when it is read. popupBg points at back_color.png, a
         * name that does not match the field.
         */
        fun create(skinDir: File) = CharitySubscriptionResources(
            localization = File(skinDir, "localization.json"),
            itemDescriptionCategory = File(skinDir, "item_description_category.png"),
            itemDescriptionAvatars = File(skinDir, "item_description_avatars.png"),
            itemDescriptionAchieve = File(skinDir, "item_description_achieve.png"),
            itemDescriptionReports = File(skinDir, "item_description_reports.png"),
            cloudsUpper = File(skinDir, "clouds_upper.png"),
            cloudsLower = File(skinDir, "clouds_lower.png"),
            dove = File(skinDir, "dove.png"),
            popupBg = File(skinDir, "back_color.png"),
        )
    }
}
