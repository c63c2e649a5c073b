/*
 * Describes the files of a subscription offer skin: one localization JSON and six background
 * images, horizontal and vertical in three variants each. The Gson SerializedName keys let the
 * record be read from JSON. fromDirectory builds the same record from a skin folder using fixed
 * file names.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import java.io.File

data class SubscriptionOfferResources(
    @SerializedName("localization")
    val localization: File,
    @SerializedName("bg_horizontal_caramel")
    val bgHorizontalCaramel: File,
    @SerializedName("bg_horizontal_chocolate")
    val bgHorizontalChocolate: File,
    @SerializedName("bg_horizontal_sweet")
    val bgHorizontalSweet: File,
    @SerializedName("bg_vertical_caramel")
    val bgVerticalCaramel: File,
    @SerializedName("bg_vertical_chocolate")
    val bgVerticalChocolate: File,
    @SerializedName("bg_vertical_sweet")
    val bgVerticalSweet: File,
) {
    companion object {
        /**
         * Only builds paths inside skinDir and never checks that any file exists, so readers must
         * handle missing files.
         */
        fun fromDirectory(skinDir: File): SubscriptionOfferResources {
            return SubscriptionOfferResources(
                localization = File(skinDir, "localization.json"),
                bgHorizontalCaramel = File(skinDir, "bg_horizontal_caramel.png"),
                bgHorizontalChocolate = File(skinDir, "bg_horizontal_chocolate.png"),
                bgHorizontalSweet = File(skinDir, "bg_horizontal_sweet.png"),
                bgVerticalCaramel = File(skinDir, "bg_vertical_caramel.png"),
                bgVerticalChocolate = File(skinDir, "bg_vertical_chocolate.png"),
                bgVerticalSweet = File(skinDir, "bg_vertical_sweet.png"),
            )
        }
    }
}
