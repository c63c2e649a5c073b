/*
 * Exposes the current skin, possibly null, and replaces it; saving the replacement may fail.
 */
package tournament

import com.rentania.mpuzzle.android.constansts.SettingsCommitException

interface SkinHolder {
	val skin: TournamentSkin?

	@Throws(SettingsCommitException::class)
	fun updateSkin(skin: TournamentSkin)
}
