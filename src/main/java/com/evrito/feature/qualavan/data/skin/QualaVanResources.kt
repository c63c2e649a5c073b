/*
 * Builds the paths of a skin's three fixed-named files inside its directory: the localization JSON
 * and a horizontal and a vertical background image.
 */
package com.evrito.feature.qualavan.data.skin

import com.google.gson.annotations.SerializedName

import java.io.File

data class QualaVanResources(
    @SerializedName("localization") val localization: File,
    @SerializedName("bg_horizontal") val bgHorizontal: File,
    @SerializedName("bg_vertical") val bgVertical: File
) {
    companion object {
        /**
         * Only builds paths and never checks that the files exist, so a missing file shows up only
         * when it is read.
         */
        fun create(skinDir: File): QualaVanResources {
            return QualaVanResources(
                localization = File(skinDir, "localization.json"),
                bgHorizontal = File(skinDir, "bg_horizontal.png"),
                bgVertical = File(skinDir, "bg_vertical.png")
            )
        }
    }
}
