/*
 * Binds a shop pack item to a card view. It first hides the tag and download button. It then shows
 * either a downloading tag or, for a selected item, the download button, and it disables the card
 * while the download runs. It wires both click handlers and fills up to twelve preview cells with
 * cropped images. onBindViewHolder resets the view state at the start because a holder is reused
 * across items, and any unused cells have their pending image loads cancelled and their images
 * cleared.
 */
package app.shop

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.shop.DownloadState
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import com.rentania.mpuzzle.android.puzzle.PreviewModel
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.loadAsyncCrop
import com.squareup.picasso.Picasso
import notification.avatar.CropTransformation
import app.ui.binding3.PackageSelectorItemPreviewCellBinding
import shop.ui.binding.ShopItemSinglePuzzlesBinding

open class PackPreviewViewHolder(
        private var binding: ShopItemSinglePuzzlesBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Fixed order of the twelve grid cells, so preview index i always lands in cell i.
     */
    private val previewCells: List<PackageSelectorItemPreviewCellBinding> = binding.cellsGrid.run {
        listOf(cell0, cell1, cell2, cell3, cell4, cell5, cell6, cell7, cell8, cell9, cell10, cell11)
    }

    val context: Context
        get() = binding.root.context

    private fun updateDownloadButton(model: ShopItem) {
        // Reached only when not downloading, so the button and the downloading tag are never shown
        // together.
        binding.downloadBtn.visibility = if (model.selected) View.VISIBLE else View.GONE
    }

    private fun updateEnabledState(model: ShopItem) {
        itemView.isEnabled = !isDownloading(model)
    }

    private fun showPackTag(textId: Int, backgroundColorId: Int) {
        binding.packTag.apply {
            visibility = View.VISIBLE
            setText(textId)
            setBackgroundTintColor(ContextCompat.getColor(context, backgroundColorId))
        }
    }

    private fun updateDownloadState(model: ShopItem) {
        // The downloading branch shows only the tag; the download button stays hidden from the
        // reset in onBindViewHolder.
        if (isDownloading(model)) {
            showPackTag(StringResourceIds.account_pack_downloading, ColorResourceIds.pack_tag_installed)
        } else {
            updateDownloadButton(model)
        }
    }

    private fun isDownloading(model: ShopItem): Boolean {
        return model.downloadState == DownloadState.DOWNLOAD
    }

    open fun onBindViewHolder(model: ShopItem, rootClickListener: View.OnClickListener, onDownloadClick: (model: ShopItem) -> Unit) {
        // A recycled holder may still show the previous item's tag or button, so both are hidden
        // before the state is reapplied.
        binding.packTag.visibility = View.GONE
        binding.downloadBtn.visibility = View.GONE
        updateDownloadState(model)
        updateEnabledState(model)
        binding.root.setOnClickListener(rootClickListener)
        // The lambda captures this bind's model, so after recycling a click reports the item
        // currently shown.
        binding.downloadBtn.setOnClickListener { onDownloadClick(model) }
        loadPreviewImages(model.puzzles)
    }

    private fun loadPreviewImages(puzzles: List<PreviewModel>) {
        // Looked up once per bind and shared by every cell's crop transformation.
        val dimen = getResDimenPixel(context, DimenResourceIds.package_selector_preview_cell_r)
        val puzzlesCount = puzzles.size
        // Loads min(puzzles, 12) cells. With 15 puzzles the last 3 are skipped; with 5, cells 5 to
        // 11 are cleared.
        for (idx in 0 until minOf(puzzlesCount, previewCells.size)) {
            val cell = previewCells[idx]
            val preview = puzzles[idx]

            cell.image.loadAsyncCrop(preview.uri, transformation = CropTransformation(dimen))
        }
        for (idx in puzzlesCount until previewCells.size) {
            // A load still pending from an earlier bind would otherwise land after the clear.
            Picasso.get().cancelRequest(previewCells[idx].image)
            previewCells[idx].image.setImageDrawable(null)
        }
    }
}
