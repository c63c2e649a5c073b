/*
 * Points to the files of one charity-event skin: Factory.create builds each path from a fixed file
 * name inside a skin directory, and getBanner maps a banner number to one of the four banner
 * files.
 */
package com.rentania.data.skin

import com.google.gson.annotations.SerializedName
import java.io.File

data class CharityEventResources(

  @SerializedName("localization")
  val localization: File,

  @SerializedName("banner_0")
  val banner0: File,

  @SerializedName("banner_1")
  val banner1: File,

  @SerializedName("banner_2")
  val banner2: File,

  @SerializedName("banner_3")
  val banner3: File,

  @SerializedName("achievement")
  val achievement: File,

  @SerializedName("achievement_complete")
  val achievementComplete: File,

  @SerializedName("home_button")
  val homeButton: File

) {

  /**
   * Indexes 0 to 3 return the matching banner; any other value, negative or above 3, falls back to
   * banner0, so the call never fails on range.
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

  companion object Factory {

    /**
     * Only builds File paths under skinDir; it does not check that the files exist.
     */
    fun create(skinDir: File): CharityEventResources {
      return CharityEventResources(
        localization = File(skinDir, "localization.json"),
        banner0 = File(skinDir, "banner_0.jpg"),
        banner1 = File(skinDir, "banner_1.jpg"),
        banner2 = File(skinDir, "banner_2.jpg"),
        banner3 = File(skinDir, "banner_3.jpg"),
        achievement = File(skinDir, "achievement.png"),
        achievementComplete = File(skinDir, "achievement_complete.png"),
        homeButton = File(skinDir, "home_button.png")
      )
    }
  }
}
