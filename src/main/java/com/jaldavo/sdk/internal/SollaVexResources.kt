/*
 * Holds the locations of one skin's resource files, and Gson names each field. create places each
 * single file under a fixed name inside skinDir, while the icon and sound maps are taken exactly
 * as passed. Nothing here opens a file or checks that it exists.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

import java.io.File

internal data class SollaVexResources(
	@SerializedName("localization")
	val localization: File,
	@SerializedName("banner")
	val banner: File,
	@SerializedName("home_button")
	val homeButton: File,
	@SerializedName("info_popup_image")
	val infoPopupImage: File,
	@SerializedName("item_bg")
	val itemBg: File,
	@SerializedName("item_bg_selected")
	val itemBgSelected: File,
	@SerializedName("room_atlas")
	val roomAtlas: File,
	@SerializedName("room_json")
	val roomJson: File,
	@SerializedName("item_icon")
	val itemIcon: Map<String, File>,
	@SerializedName("action_icon")
	val actionIcon: Map<String, File>,
	@SerializedName("sound")
	val sound: Map<String, File>
) {
	companion object {
		/**
		 * Only builds paths. For example, a skinDir of /data/skin gives a banner of
		 * /data/skin/banner.jpg and a roomAtlas of /data/skin/Room.atlas, even if those files are
		 * missing.
		 */
		fun create(skinDir: File, itemIcon: Map<String, File>, actionIcon: Map<String, File>, sound: Map<String, File>): SollaVexResources {
			return SollaVexResources(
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
				sound = sound
			)
		}
	}
}
