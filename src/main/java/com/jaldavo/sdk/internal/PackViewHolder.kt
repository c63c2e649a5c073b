/*
 * Binds a shop item to a RecyclerView row for a pack: a status tag or download button, the enabled
 * state, click handlers and up to twelve preview images. bind is the entry point; it first hides
 * the tag and button so a recycled view starts clean, then the download-state helpers reveal at
 * most one of them. The twelve preview cells are gathered once in init, and bindPreviewPuzzles
 * fills them in order from the item's preview list and hides the rest.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.PackageSelectorItemPreviewCellBinding
import shop.ui.binding.ShopItemSinglePuzzlesBinding
import com.rentania.mpuzzle.android.game.fragments.shop.DownloadState
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import notification.avatar.CropTransformation

open class PackViewHolder(
    private val binding: ShopItemSinglePuzzlesBinding
) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    /**
     * The list order decides which preview lands in which cell, and its size caps how many
     * previews are shown.
     */
    private val slots: List<PackageSelectorItemPreviewCellBinding>

    init {
        val contentBinding = binding.cellsGrid
        this.slots = arrayListOf(
            contentBinding.cell0,
            contentBinding.cell1,
            contentBinding.cell2,
            contentBinding.cell3,
            contentBinding.cell4,
            contentBinding.cell5,
            contentBinding.cell6,
            contentBinding.cell7,
            contentBinding.cell8,
            contentBinding.cell9,
            contentBinding.cell10,
            contentBinding.cell11
        )
    }

    val itemContext: Context
        get() = binding.getRoot().getContext()

    open fun bind(
        model: ShopItem,
        rootClickListener: View.OnClickListener,
        onDownloadClick: Function1<ShopItem, Unit>
    ) {
        // Reset before the state helpers run, because a recycled holder may still show the
        // previous item's tag or button.
        this.binding.packTag.setVisibility(View.GONE)
        this.binding.downloadBtn.setVisibility(View.GONE)

        // A downloading item gets the downloading tag; otherwise the download button shows only
        // when the item is selected.
        this.updateDownloadState(model)
        this.updateEnabledState(model)

        this.binding.getRoot().setOnClickListener(rootClickListener)
        // The lambda captures this model, so each rebind replaces it and a click always reports
        // the item currently bound.
        this.binding.downloadBtn.setOnClickListener(View.OnClickListener { v: View ->
            this.onDownloadClicked(
                onDownloadClick,
                model,
                v
            )
        })

        this.bindPreviewPuzzles(model.puzzlesForPreview)
    }

    private fun updateDownloadState(model: ShopItem) {
        // In this branch the download button stays hidden from the reset in bind.
        if (isDownloading(model)) {
            showTag(
                StringRes.account_pack_downloading,
                ColorRes.pack_tag_installed
            )
        } else {
            updateDownloadButton(model)
        }
    }

    private fun updateDownloadButton(model: ShopItem) {
        this.binding.downloadBtn.setVisibility(if (model.selected) View.VISIBLE else View.GONE)
    }

    private fun showTag(text: Int, bgColor: Int) {
        val tag = this.binding.packTag
        tag.setVisibility(View.VISIBLE)
        tag.setText(text)
        tag.setBackgroundTintColor(
            ContextCompat.getColor(
                tag.getContext(),
                bgColor
            )
        )
    }

    private fun updateEnabledState(model: ShopItem) {
        this.itemView.setEnabled(!isDownloading(model))
    }

    private fun onDownloadClicked(
        function: Function1<ShopItem, Unit>,
        item: ShopItem,
        view: View
    ) {
        // The view argument is ignored; only the item is passed on.
        function.invoke(item)
    }

    private fun isDownloading(model: ShopItem): Boolean {
        // Reference comparison against the DOWNLOAD constant; any other state counts as not
        // downloading.
        return model.downloadState === DownloadState.DOWNLOAD
    }

    private fun bindPreviewPuzzles(puzzles: List<PreviewModel>) {
        // Corner size in pixels, read once per bind and passed to each image's crop
        // transformation.
        val puzzleCornerSize = ResourceUtils.getDimensionPx(
            this.itemContext,
            DimenRes3.package_selector_preview_cell_r
        )

        var i = 0
        val count = puzzles.size
        // Stops when either the previews or the slots run out; e.g. 5 previews fill cells 0 to 4,
        // while 15 previews show only the first 12.
        while (i < count && i < this.slots.size) {
            val slot = this.slots[i]
            val puzzle = puzzles[i]
            val image = slot.image
            image.setVisibility(View.VISIBLE)
            image.loadUriWithOptions(
                puzzle.uri,
                transform = CropTransformation(puzzleCornerSize),
            )


            i++
        }
        // Continues from where the first loop stopped, so in the five-preview case cells 5 to 11
        // become INVISIBLE, keeping their layout space, unlike GONE.
        while (i < this.slots.size) {
            this.slots[i].image.setVisibility(View.INVISIBLE)
            i++
        }
    }
}
