package com.rentania.mpuzzle.android.showcase

import app.packages.elements.ListItem
import ordering.HeaderOrderStrategy
import com.rentania.mpuzzle.android.market.downloader.PackDownloadAction
import com.rentania.mpuzzle.android.puzzle.PreviewModel
import com.rentania.mpuzzle.database.Page

open class ShowcaseManagerImpl : ShowcaseManager {

    /**
     * Returns the cached block unless forceUpdate is set or nothing is cached yet; a rebuild
     * replaces the cache. Item order: started pack, single puzzles, user collection, failed
     * downloads, main packages, then the assembled-collection element.
     */
    private suspend fun loadBlockMyCollection(itemsInRow: Int, forceUpdate: Boolean): Block<ListItem?> {
        if (!forceUpdate && myCollectionBlock != null) {
            return myCollectionBlock!!
        }
        val items = ArrayList<ListItem?>()

        var dbBlockInfo = dataProvider.getBlock(0L, BlockType.BLOCK_TYPE_MY_COLLECTION)
        if (dbBlockInfo == null) {
            // Fallback when no stored block exists: id 0, two rows, empty action.
            dbBlockInfo = BlockInfo("", 0L, 2, "", BlockType.BLOCK_TYPE_MY_COLLECTION)
        }

        if (basePackagesInteractor.isStartedPuzzlesAvailable()) {
            items.add(ListItem.StartedPackElement())
        }

        if (basePackagesInteractor.isSinglePuzzlesPackageAvailable()) {
            val previews = basePackagesInteractor.getSinglePuzzlesForPreview()
            items.add(ListItem.SinglePuzzlesElement(previews))
        }

        when {
            userPhotoManager.isActive -> {
                val userPuzzles = basePackagesInteractor.getUserPuzzlesForPreview()
                val puzzlesToPreview = userPuzzles.map { PreviewModel(it.iconFileSystemPath) }
                items.add(ListItem.UserCollectionElement(true, true, puzzlesToPreview))
            }
        }

        //process failed downloads
        val downloadFailed = failedDownloadRepository.all
        // Failed downloads are listed before regular packages so they appear near the top.
        for (productCode in downloadFailed) {
            generateDownloadFailed(items, productCode)
        }

        // Never null here because of the fallback above. Page size is rows times items per row,
        // e.g. 2 rows × 4 = 8 packages.
        val limit = dbBlockInfo!!.size * itemsInRow
        val packagesFromDB = basePackagesInteractor.getMainPackages(Page(limit), HeaderOrderStrategy())
        val collectionItems = packagesFromDB.map { packageElementsFactory.createPackageElement(it) }
        items.addAll(collectionItems)
        val assembledCollectionPackagesCount = basePackagesInteractor.getAssembledPackagesCount()
        // The assembled-collection entry is added last, and only when at least one package is
        // assembled.
        if (assembledCollectionPackagesCount > 0) {
            val element = packageElementsFactory.createAssembledCollectionElement(assembledCollectionPackagesCount)
            items.add(element)
        }

        myCollectionBlock = Block<ListItem?>(dataProvider.myCollectionBlockName, dbBlockInfo.id, dbBlockInfo.size, items, dbBlockInfo.action, dbBlockInfo.type)
        return myCollectionBlock!!
    }

    private suspend fun emitPackDownloadAction(packDownloadAction: PackDownloadAction) {
        packDownloadFinishedFlow.emit(packDownloadAction)
    }
}
