/*
 * Paths to a skin's assets: fixed-name files under one skin directory, plus caller-supplied maps
 * of item icons, action icons and sounds keyed by name. create only builds File paths and nothing
 * here checks that a file exists, so a missing asset surfaces only when it is read.
 */
package com.evrito.feature.sollavex.data.skin

import com.google.gson.annotations.SerializedName
import java.io.File

data class SollaVexResources(
    @SerializedName("localization") val localization: File,
    @SerializedName("banner") val banner: File,
    @SerializedName("home_button") val homeButton: File,
    @SerializedName("info_popup_image") val infoPopupImage: File,
    @SerializedName("item_bg") val itemBg: File,
    @SerializedName("item_bg_selected") val itemBgSelected: File,
    @SerializedName("room_atlas") val roomAtlas: File,
    @SerializedName("room_json") val roomJson: File,
    @SerializedName("item_icon") val itemIcon: Map<String, File>,
    @SerializedName("action_icon") val actionIcon: Map<String, File>,
    @SerializedName("sound") val sound: Map<String, File>,
) {
    companion object {
        /**
         * File names are matched exactly, case included, so Room.atlas and Room.json must be
         * spelled this way in the skin directory; banner is the only JPEG, and every other single
         * file is PNG or JSON.
         */
        fun create(
            skinDir: File,
            itemIcon: Map<String, File>,
            actionIcon: Map<String, File>,
            sound: Map<String, File>
        ) = SollaVexResources(
            localization = File(skinDir, "localization.json"),
            banner = File(skinDir, "banner.jpg"),
            homeButton = File(skinDir, "home_button.png"),
            infoPopupImage = File(skinDir, "info_popup_image.png"),
            itemBg = File(skinDir, "item_bg.png"),
            itemBgSelected = File(skinDir, "item_bg_selected.png"),
            roomAtlas = File(skinDir, "Room.atlas"),
            roomJson = File(skinDir, "Room.json"),
            itemIcon = itemIcon,
            actionIcon = actionIcon,
            sound = sound,
        )
    }

}
