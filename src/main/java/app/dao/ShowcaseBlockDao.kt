/*
 * Showcase block storage, where BlockInfoEntity rows are saved, deleted and listed. The lookups
 * find a block by id or tag together with a BlockType and return entries of different shapes.
 */
package app.dao

import app.showcase.model.BlockBanners
import app.showcase.model.BlockContentFullEntity
import app.showcase.model.BlockInfoEntity
import app.showcase.model.ShowcaseBlockPuzzles
import com.rentania.mpuzzle.android.showcase.BlockType

/**
 * Every lookup takes a BlockType beside its id or tag. The result types differ by method:
 * BlockInfoEntity, ShowcaseBlockPuzzles (from both the tag and puzzle lookups), BlockBanners or
 * BlockContentFullEntity.
 */
interface ShowcaseBlockDao {
    suspend fun save(blocks: List<BlockInfoEntity>)

    suspend fun delete(block: BlockInfoEntity)

    suspend fun getAll(): List<BlockInfoEntity>?

    suspend fun getBlockByTag(tag: String, type: BlockType): ShowcaseBlockPuzzles?

    suspend fun getBlockByIdType(id: Long, type: BlockType): BlockInfoEntity?

    suspend fun getBlockPuzzlesFull(id: Long, type: BlockType): ShowcaseBlockPuzzles?

    suspend fun getBlockPromoFull(id: Long, type: BlockType): BlockBanners?

    suspend fun getBlockContent(id: Long, type: BlockType): BlockContentFullEntity?
}
