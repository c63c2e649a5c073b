/*
 * Holds the Gson-mapped file locations of one skin: a localization JSON, four banner images, two
 * achievement images and a home button image. fromDirectory derives every path from a single skin
 * directory, and getBanner picks one of the four banners by index. The localization file is
 * private and appears only in toString and the generated data-class members.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import java.io.File

data class SkinResources2(
    @SerializedName("localization") private val localization: File,
    @SerializedName("banner_0") val banner0: File,
    @SerializedName("banner_1") val banner1: File,
    @SerializedName("banner_2") val banner2: File,
    @SerializedName("banner_3") val banner3: File,
    @SerializedName("achievement") val achievement: File,
    @SerializedName("achievement_complete") val achievementComplete: File,
    @SerializedName("home_button") val homeButton: File
) {
    /**
     * Any index outside 0..3, negative included, falls back to banner0; for example getBanner(7)
     * returns the banner_0.jpg file.
     */
    fun getBanner(index: Int): File {
        return when (index) {
            0 -> banner0
            1 -> banner1
            2 -> banner2
            3 -> banner3
            else -> banner0
        }
    }

    /**
     * The output is labelled CharityEventResources rather than the class name and includes the
     * private localization path.
     */
    override fun toString(): String =
        "CharityEventResources(localization=$localization, banner0=$banner0, banner1=$banner1, " +
            "banner2=$banner2, banner3=$banner3, achievement=$achievement, " +
            "achievementComplete=$achievementComplete, homeButton=$homeButton)"

    companion object {
        /**
         * Only builds File objects and does not check that they exist; the argument order must
         * match the constructor, so skinDir /s yields banner2 = /s/banner_2.jpg.
         */
        fun fromDirectory(skinDir: File) = SkinResources2(
            File(skinDir, "localization.json"),
            File(skinDir, "banner_0.jpg"),
            File(skinDir, "banner_1.jpg"),
            File(skinDir, "banner_2.jpg"),
            File(skinDir, "banner_3.jpg"),
            File(skinDir, "achievement.png"),
            File(skinDir, "achievement_complete.png"),
            File(skinDir, "home_button.png")
        )
    }
}
