/*
 * Declares building a PageLayout of puzzle pieces for a cutout and difficulty, with an
 * AssetManager supplied for reading asset files.
 */
package puzzle.atlas

import android.content.res.AssetManager
import app.pattern.Difficulty
import app.puzzle.pages.PageLayout
import com.rentania.mpuzzle.android.game.data.CutoutData

interface PiecesAtlasLoader {
    fun loadPiecesAtlas(cutout: CutoutData, assetManager: AssetManager, difficulty: Difficulty): PageLayout
}
