/*
 * Gson-mapped set of tournament skin files and icon lists. The companion builds every file path
 * under one skin directory using fixed file names and passes the avatar, frame and badge lists
 * through unchanged. The JSON keys and the on-disk names differ in spelling, for example
 * skin_home_button_pointer_over against skin_homeButton_pointerOver.png. Renaming either one must
 * be matched on its own side.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

import java.io.File

/**
 * When built through Gson, each File comes from its JSON key; when built through
 * fromSkinDirectory, each comes from the fixed names below.
 */
data class TournamentResources(
    @SerializedName("localization")
    val localization: File,

    @SerializedName("skin_championship_hello")
    val championshipHello: File,

    @SerializedName("skin_championship_announcement")
    val championshipAnnouncement: File,

    @SerializedName("final_animation_button")
    val finalAnimationButton: File,

    @SerializedName("final_animation_currency")
    val finalAnimationCurrency: File,

    @SerializedName("final_animation_currency_enroll")
    val finalAnimationCurrencyEnroll: File,

    @SerializedName("skin_home_button_normal")
    val homeButtonNormal: File,

    @SerializedName("skin_home_button_pointer_over")
    val homeButtonHover: File,

    @SerializedName("skin_home_button_pointer_pressed")
    val homeButtonPressed: File,

    @SerializedName("skin_championship_left")
    val decorLeft: File,

    @SerializedName("skin_championship_right")
    val decorRight: File,

    @SerializedName("avatars")
    val avatars: List<IconResource>,

    @SerializedName("frames")
    val frames: List<IconResource>,

    @SerializedName("badges")
    val badges: List<IconResource>
) {
    /**
     * Factory that derives every file from skinDir instead of reading it from JSON.
     */
    companion object {
        /**
         * The File constructor only joins paths and never touches the disk, so missing assets are
         * not detected here. The names mix hyphens, underscores and camelCase, for example
         * skin-championship-left.png against skin_championship-hello.png, and must match the files
         * exactly.
         */
        fun fromSkinDirectory(
            skinDir: File,
            avatars: List<IconResource>,
            frames: List<IconResource>,
            badges: List<IconResource>
        ) = TournamentResources(
            localization = File(skinDir, "localization.json"),
            championshipHello = File(skinDir, "skin_championship-hello.png"),
            championshipAnnouncement = File(skinDir, "skin-championship-announcement.png"),
            finalAnimationButton = File(skinDir, "final_animation_button.png"),
            finalAnimationCurrency = File(skinDir, "final_animation_currency.png"),
            finalAnimationCurrencyEnroll = File(skinDir, "final_animation_currency_enroll.png"),
            homeButtonNormal = File(skinDir, "skin_homeButton_normal.png"),
            homeButtonHover = File(skinDir, "skin_homeButton_pointerOver.png"),
            homeButtonPressed = File(skinDir, "skin_homeButton_pressed.png"),
            decorLeft = File(skinDir, "skin-championship-left.png"),
            decorRight = File(skinDir, "skin-championship-right.png"),
            avatars = avatars,
            frames = frames,
            badges = badges
        )
    }
}
