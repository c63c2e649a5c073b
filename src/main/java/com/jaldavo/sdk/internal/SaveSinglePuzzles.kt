/*
 * Stores a batch of image items in two tables. First it inserts installed-puzzle rows through
 * installedPuzzleDao, then it saves each item's puzzle, mapped to a showcase entity, through
 * showcasePuzzleDao.
 */
package com.jaldavo.sdk.internal

internal class SaveSinglePuzzles(
    private val items: List<ImageDto>,
    private val repository: ShopRepository
) {

    suspend operator fun invoke() {
        val installedPuzzle =
            EntityMapper.instance.toSelectedItemList(items)
        repository.database.installedPuzzleDao().insertAll(installedPuzzle)
        val puzzles = items.map { EntityMapper.instance.toBlockItemEntity(it.puzzle) }
        repository.database.showcasePuzzleDao().saveItems(puzzles)
    }
}
