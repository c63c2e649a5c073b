/*
 * Reacts to each shop update from a flow: a failed update shows the presenter's error view, and a
 * successful one loads the puzzles block tagged anniversary.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import com.rentania.mpuzzle.android.market.api.ShopUpdateData
import com.rentania.mpuzzle.android.showcase.BlockType
import kotlinx.coroutines.flow.FlowCollector

class AnniversaryBlockCollector(
    private val presenter: ListPuzzleSelectorPresenterImpl,
) : FlowCollector<ShopUpdateData> {
    override suspend fun emit(value: ShopUpdateData) {
        if (!value.isSuccess) {
            presenter.view?.showError()
            return
        }
        val block = presenter.shopRepository.getBlockByTag(
            "anniversary",
            BlockType.BLOCK_TYPE_PUZZLES,
        ) ?: return
        presenter.loadSinglePuzzlesBlock(block.id)
    }
}
