package app.dao

import app.showcase.model.BlockBanners
import app.showcase.model.BlockContentFull
import app.showcase.model.BlockInfo
import app.showcase.model.ShowcaseBlockPuzzles
import com.rentania.mpuzzle.android.showcase.BlockType

interface ShowcaseBlockDao {
    suspend fun save(blocks: List<BlockInfo>)

    suspend fun delete(block: BlockInfo)

    suspend fun getAll(): List<BlockInfo>?

    suspend fun getBlockByTag(tag: String, type: BlockType): ShowcaseBlockPuzzles?

    suspend fun getBlockByIdType(id: Long, type: BlockType): BlockInfo?

    suspend fun getBlockPuzzlesFull(id: Long, type: BlockType): ShowcaseBlockPuzzles?

    suspend fun getBlockPromoFull(id: Long, type: BlockType): BlockBanners?

    suspend fun getBlockContent(id: Long, type: BlockType): BlockContentFull?
}
