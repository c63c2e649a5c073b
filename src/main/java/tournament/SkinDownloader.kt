/*
 * Declares how a tournament skin is downloaded by id into a directory for a screen density;
 * failures surface as exceptions.
 */
package tournament

import com.rentania.mpuzzle.android.tournament.TournamentException
import com.rentania.utils.ScreenDensity
import java.io.File
import java.io.IOException

interface SkinDownloader {
	@Throws(TournamentException::class, IOException::class)
	fun download(
		skinId: Int,
		oldSkin: TournamentSkin?,
		tournamentDir: File,
		skinScale: ScreenDensity,
	): TournamentSkin?
}
