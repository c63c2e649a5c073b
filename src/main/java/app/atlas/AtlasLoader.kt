/*
 * Reads a pieces atlas JSON and turns it into a PageLayout. The cutout type decides whether the
 * JSON comes from bundled assets or from a file path. Gson parses the JSON into Atlas, Page and
 * Item. Each Item then becomes a Piece through toPiece.
 */
package app.atlas

import android.content.res.AssetManager
import app.json.GsonProvider
import app.pattern.Difficulty
import app.puzzle.layout.Piece
import app.puzzle.pages.PageLayout
import app.puzzle.pages.PiecesPage
import com.rentania.mpuzzle.android.game.data.CutoutData
import com.rentania.mpuzzle.android.game.data.CutoutType
import puzzle.atlas.PiecesAtlasLoader
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader

class AtlasLoader : PiecesAtlasLoader {

    private fun toPiece(item: Item): Piece {
        val piece = Piece(
            item.id,
            item.srcX.toFloat(),
            item.srcY.toFloat(),
            item.dstX.toFloat(),
            item.dstY.toFloat(),
            item.w.toFloat(),
            item.h.toFloat(),
            item.neighbors
        )
        // The edge flag is set after construction because the Piece constructor does not take it.
        piece.isEdge = item.edge
        return piece
    }

    override fun loadPiecesAtlas(
        cutout: CutoutData, assetManager: AssetManager, difficulty: Difficulty
    ): PageLayout {
        // Any cutout type other than ASSETS or FILE_SYSTEM throws IllegalArgumentException before
        // anything is opened.
        val atlasInputStream: InputStream = when (cutout.type) {
            CutoutType.ASSETS -> assetManager.open(cutout.atlas)
            CutoutType.FILE_SYSTEM -> FileInputStream(cutout.atlas)
            else -> throw IllegalArgumentException("Illegal cutout type: ${cutout.type}")
        }
        // use closes the reader, and with it the underlying stream, even when parsing throws.
        val atlas = InputStreamReader(atlasInputStream).use { reader ->
            GsonProvider.gson.fromJson(reader, Atlas::class.java)
        }

        // Page order and item order from the JSON are kept as given.
        return PageLayout(
            atlas.freeform,
            atlas.pages.map { puzzlePage ->
                PiecesPage(
                    puzzlePage.texture,
                    puzzlePage.items.map { item -> toPiece(item) }
                )
            }
        )
    }
}
