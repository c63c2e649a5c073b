/*
 * Records where one tournament skin keeps its files: eleven fixed asset files plus avatar, frame
 * and badge icon lists, under Gson field names. A factory derives every path from a single skin
 * directory.
 */
package tournament

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * The serialized names are only the JSON keys of this record; the file names on disk come from
 * create and differ from them, for example key "skin_home_button_pointer_over" maps to
 * "skin_homeButton_pointerOver.png", so changing one leaves the other as it was.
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
	val badges: List<IconResource>,
) {
	companion object {
		/**
		 * Builds paths only, without touching the disk, so no file is checked for existence; with
		 * skinDir "/data/skins/7" the localization becomes "/data/skins/7/localization.json", and
		 * the three icon lists are stored as given.
		 */
		fun create(
			skinDir: File,
			avatars: List<IconResource>,
			frames: List<IconResource>,
			badges: List<IconResource>,
		): TournamentResources {
			return TournamentResources(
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
}
