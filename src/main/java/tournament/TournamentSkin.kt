/*
 * Combines a skin's id, last-modified text, directory, resource paths and parsed localization into
 * one record that Gson can serialize under the annotated keys.
 */
package tournament

import com.google.gson.annotations.SerializedName
import java.io.File

data class TournamentSkin(
	@SerializedName("id")
	val id: Int,
	@SerializedName("last_modified")
	val lastModified: String,
	@SerializedName("directory")
	val directory: File,
	@SerializedName("resources")
	val resources: TournamentResources,
	@SerializedName("localization")
	val localization: TournamentLocalization,
)
