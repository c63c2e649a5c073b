/*
 * Fills a preview tile with a name and a grid of twelve image cells, which can start with a
 * gallery cell and a photo cell, followed by puzzle previews. The ListItem bind override does
 * nothing, so callers use the four-argument bind instead; it attaches the click listener, sets the
 * name and loads the cells. Every cell load rounds its corners with a radius read from resources.
 */
package app.offers.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import app.packages.elements.ListItem
import app.ui.binding3.PackageSelectorItemPreviewBinding
import app.ui.binding3.PackageSelectorItemPreviewCellBinding
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.puzzle.PreviewModel
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.loadAsyncCrop
import com.squareup.picasso.Picasso
import kotlin.math.min
import notification.avatar.CropTransformation

class PuzzleSelectorHolder(private val binding: PackageSelectorItemPreviewBinding, val clickListenerFactory: (PuzzleSelectorHolder) -> View.OnClickListener?) : ElementViewHolder<ListItem>(binding.root) {

    companion object {}

    /**
     * The order of this list sets the fill order: the gallery cell takes cell0, the photo cell
     * comes next, and the puzzles fill the rest.
     */
    private val imageCells: List<PackageSelectorItemPreviewCellBinding> = listOf(
            binding.cellsGrid.cell0,
            binding.cellsGrid.cell1,
            binding.cellsGrid.cell2,
            binding.cellsGrid.cell3,
            binding.cellsGrid.cell4,
            binding.cellsGrid.cell5,
            binding.cellsGrid.cell6,
            binding.cellsGrid.cell7,
            binding.cellsGrid.cell8,
            binding.cellsGrid.cell9,
            binding.cellsGrid.cell10,
            binding.cellsGrid.cell11)

    val context: Context
        get() = binding.root.context

    /**
     * Left empty; content is bound only through the overload below.
     */
    override fun bind(element: ListItem) {

    }

    /**
     * The click listener is rebuilt and attached on each call, before the name and images are set.
     */
    fun bind(name: String, needGallery: Boolean, needPhoto: Boolean, puzzles: List<PreviewModel>) {
        val clickListener = clickListenerFactory(this)
        binding.container.setOnClickListener(clickListener)

        bindName(name, binding.name)
        bindImages(needGallery, needPhoto, puzzles)
    }

    private fun bindName(text: String, name: TextView) {
        name.text = text
        name.isSingleLine = true
        name.setHorizontallyScrolling(false)
        name.maxLines = 2
    }

    private fun bindImages(needGallery: Boolean, needPhoto: Boolean, puzzles: List<PreviewModel>) {
        // offset counts the cells taken by the gallery and photo entries, so the puzzles start
        // right after them.
        val cornerRadius = context.getResDimenPixel(DimenResourceIds.package_selector_preview_cell_r)
        var offset = 0
        if (needGallery) {
            offset += 1
            // The gallery uses cell0 directly, which is the same cell as imageCells[0] because
            // offset is still 0 at this point.
            binding.cellsGrid.cell0.image.loadAsyncCrop(DrawableResourceIds.package_selector_preview_cell_gallery,
                    transformation = CropTransformation(cornerRadius))
        }
        if (needPhoto) {
            // The photo goes into cell1 when the gallery is present and into cell0 otherwise.
            imageCells[offset].image.loadAsyncCrop(DrawableResourceIds.package_selector_preview_cell_photo,
                    transformation = CropTransformation(cornerRadius))
            offset += 1
        }

        // Example: with gallery and photo both on, offset is 2 and ten puzzle cells remain; with 7
        // puzzles, cells 2 to 8 load puzzles and cells 9 to 11 are cleared.
        val puzzleCells = imageCells.drop(offset)
        // Extra puzzles beyond the remaining cells are dropped. Cells past the puzzle count are
        // cleared.
        for (i in 0 until min(puzzles.size, puzzleCells.size)) {
            val imageView = puzzleCells[i]
            val puzzle = puzzles[i]
            imageView.image.loadAsyncCrop(puzzle.uri,
                    transformation = CropTransformation(cornerRadius))
        }
        for (i in min(puzzles.size, puzzleCells.size) until puzzleCells.size) {
            // Cancelling the cell's Picasso request before clearing it keeps a pending load from
            // filling the cell afterwards.
            Picasso.get().cancelRequest(puzzleCells[i].image)
            puzzleCells[i].image.setImageDrawable(null)
        }
    }
}
