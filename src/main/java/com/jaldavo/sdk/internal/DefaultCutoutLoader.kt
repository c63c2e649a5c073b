/*
 * Builds a puzzle page layout from a JSON atlas. The cutout's storage type chooses between an
 * asset and a file path. Gson parses that stream into an Atlas, and each atlas page becomes a
 * named group of pieces.
 */
package com.jaldavo.sdk.internal

import android.content.res.AssetManager
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import app.atlas.Atlas
import com.rentania.mpuzzle.android.game.data.CutoutData
import app.puzzle.layout.Piece

class DefaultCutoutLoader : PuzzleFactory {
    /**
     * Sets isEdge after construction because the Piece constructor call takes no edge flag.
     */
    private fun AtlasItem.toCutoutItem(): Piece =
        Piece(id, srcX, srcY, dstX, dstY, width, height, neighbors).apply {
            isEdge = this@toCutoutItem.isEdge
        }

    override fun createPuzzle(cutout: CutoutData, assetManager: AssetManager, difficulty: Difficulty2): PageLayout {
        val inputStream: InputStream = when (cutout.type) {
            StorageType.ASSETS -> assetManager.open(cutout.atlas)
            StorageType.FILE_SYSTEM -> FileInputStream(cutout.atlas)
            else -> throw IllegalArgumentException("Illegal cutout type: ${cutout.type}")
        }
        // use closes the reader, and the stream with it, even when parsing throws.
        val atlas: Atlas = InputStreamReader(inputStream).use { reader ->
            GsonFactory.createGson().fromJson(
                reader,
                Atlas::class.java
            )
        }
        val cutoutGroups = atlas.pages.map {
            CutoutGroup(it.name, it.items.map { it.toCutoutItem() })
        }
        return PageLayout(atlas.isFreeform, cutoutGroups)
    }
}
