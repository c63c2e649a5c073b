package com.jaldavo.sdk.internal

import app.ui.binding3.PackageSelectorItemPreviewBinding
import app.ui.binding3.PackageSelectorItemPreviewCellBinding
import android.content.Context
import android.view.View
import android.widget.TextView
import com.squareup.picasso.Picasso

internal class PackageSelectorViewHolder(
    private val binding: PackageSelectorItemPreviewBinding,
    private val clickListenerFactory: (PackageSelectorViewHolder) -> View.OnClickListener?
) : BaseViewHolder<ListItem>(binding.root) {

    val context: Context
        get() = binding.root.context

    /**
     * The twelve preview cells in display order; more puzzles than free cells are never shown.
     */
    private val packageCells: List<PackageSelectorItemPreviewCellBinding> = with(binding.cellsGrid) {
        listOf(
            cell0, cell1, cell2, cell3, cell4, cell5, cell6, cell7, cell8, cell9,
            cell10, cell11
        )
    }

    override fun bind(element: ListItem) {
        // Content is bound through bindPackage.
    }

    /**
     * Binds the package data to this view holder.
     *
     * @param name pack name.
     * @param needGallery do you need to show the gallery button.
     * @param needPhoto needs to show the photo loading button.
     * @param puzzles The puzzles that need to be shown in the package.
     */
    fun bindPackage(
        name: String,
        needGallery: Boolean,
        needPhoto: Boolean,
        puzzles: List<PreviewModel>
    ) {
        // A new listener is built on every bind because a recycled holder keeps the previous one.
        binding.itemBackground.setOnClickListener(clickListenerFactory(this))
        with(binding.name) {
            bindName(name, this)
        }
        bindPreviews(needGallery, needPhoto, puzzles)
    }

    private fun bindName(nameValue: String, name: TextView) {
        name.text = nameValue
        // Setting single line also sets max lines to one and turns horizontal scrolling on, so the
        // next two lines must come after it to allow wrapping onto two lines.
        name.isSingleLine = true
        name.isHorizontallyScrolling = false
        name.maxLines = 2
    }

    private fun bindPreviews(
        needGallery: Boolean,
        needPhoto: Boolean,
        puzzles: List<PreviewModel>
    ) {
        // All cells, button or puzzle, use this one corner radius.
        val cornerRadius =
            context.dimen(DimenRes.package_selector_preview_cell_r)

        // Number of cells taken by the gallery and photo buttons.
        var puzzleIndex = 0

        // The gallery button always goes in cell1.
        if (needGallery) {
            val binder = binding.cellsGrid.cell0
            val previewImage = binder.image
            previewImage.loadResourceWithOptions(
                DrawableRes.package_selector_preview_cell_gallery,
                null,
                RoundedCornersTransform((cornerRadius))
            )

            // Increment index to assign next preview with specific puzzle.
            puzzleIndex += 1
        }

        // The photo button goes in the next free cell.
        if (needPhoto) {
            val binder = packageCells[puzzleIndex]
            val previewImage = binder.image
            previewImage.loadResourceWithOptions(
                DrawableRes.package_selector_preview_cell_photo,
                null,
                RoundedCornersTransform((cornerRadius))
            )

            // Increment index to assign next preview with specific puzzle.
            puzzleIndex += 1
        }

        // Remaining cells show the puzzle previews.
        val previewCells = packageCells.drop(puzzleIndex)

        // Puzzles fill the remaining cells in order. With both buttons shown, 10 cells are left,
        // so with 15 puzzles only the first 10 appear. Cells past the end of the list are
        // cleared.
        previewCells.forEachIndexed { i, binder ->
            if (i < puzzles.size) {
                val puzzle = puzzles[i]
                val previewImage = binder.image
                val transform =
                    RoundedCornersTransform(cornerRadius)
                previewImage.loadUriWithOptions(puzzle.uri, null, transform)
            } else {
                Picasso.get().cancelRequest(binder.image)
                binder.image.setImageDrawable(null)
            }
        }
    }

    companion object
}
