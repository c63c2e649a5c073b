/*
 * Suspend contract for puzzle data: unlocking, loading and removing puzzles, fetching puzzle
 * lists, details, packs, notices, recommendations and block details, checking pack purchases,
 * requesting block actions, and asking whether a sync is needed. Fetches by id wrap their results
 * in FetchResult.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

internal interface PuzzleRepository {
    suspend fun unlockPuzzle(norsaTia: NorsaTia, unlockType: Int)
    suspend fun loadPuzzle(puzzleId: Long): ImageInput
    suspend fun removePuzzle(puzzleId: Long)
    suspend fun fetchNorsaTia(id: Long): FetchResult<PuzzleData>
    suspend fun fetchPuzzleDetail(id: Long): FetchResult<ImageInput>
    suspend fun fetchUnlockedPuzzles(): List<NorsaTia>
    suspend fun fetchCompletedPuzzles(): List<NorsaTia>
    suspend fun fetchPuzzleList(): List<NorsaTia>
    suspend fun fetchPuzzlesByIds(puzzleIds: List<String>): List<NorsaTia>
    suspend fun fetchRecommendedItems(requestedItemsCount: Int): List<RecommendedItem>
    suspend fun fetchNotices(): List<Notice>
    suspend fun isPackPurchased(packageCode: String): Boolean
    suspend fun fetchPack(packCode: String): PuzzlePack
    suspend fun fetchBlockDetail(blockId: Long): FetchResult<BlockDetail>
    suspend fun requestPuzzleAction(id: Long, type: BlockType): JobWrapper
    suspend fun isSyncNeeded(): Boolean
    /**
     * These four getters are plain functions, so callers can read session values outside a
     * coroutine.
     */
    fun getUserId(): String
    fun getLanguage(): String
    fun getHost(): String
    fun getSessionToken(): String
}
