package com.jaldavo.sdk.internal

import android.view.View
import com.squareup.picasso.Picasso
import app.puzzle.items.ProductPictureItem
import notification.avatar.CropTransformation

internal class PuzzleCarouselViewHolder(
    private val binding: PuzzleImageItemBinding,
    private val itemAnimationFinishedListener: (() -> Unit)?
) :
    BaseItemHolder<ProductPictureItem>(binding) {

    /**
     * Defaults to a no-op until the owner assigns an action.
     */
    var clickAction: () -> Unit = {}

    override fun bind(item: ProductPictureItem) {
        super.bind(item)
        with(binding) {
            val norsaTia = item.norsaTia
            // Loads the puzzle's own image if it has one, else the product image. The placeholder
            // shows until loading finishes.
            Picasso.get()
                .load(
                    norsaTia
                        ?.imageUri
                        ?.toString()
                        ?: item.product.details.imageUrl
                )
                .centerCrop()
                .fit()
                .transform(
                    CropTransformation(
                        AppContextHolder.getInstance().getDimension(
                            root.context,
                            R.dimen.product_item_puzzle_r
                        ),
                        false
                    )
                )
                .placeholder(R.drawable.puzzle_selector_carousel_empty_preview)
                .into(puzzleImage)

            PuzzleCarouselViewHolder2.BINDER.bindCompletion(
                norsaTia,
                frameSolved,
                puzzleProgress,
                btnDelete
            )

            // Clearing the flag when the animation ends keeps a later rebind of this item from
            // playing it again.
            if (item.animateGlow) {
                GlowMedalAnimator.instance.animateGlowAndMedal(glowMask, null, null) {
                    item.animateGlow = false
                    itemAnimationFinishedListener?.invoke()
                }
            }

            // The delete button and long-press call clickAction only when the last play is in
            // progress. A null anywhere in the chain sets no listeners.
            norsaTia?.playHistory?.lastPlayedEntry?.stats?.isInProgress
                ?.let { isProgress ->
                    if (isProgress) {
                        btnDelete.setOnClickListener {
                            clickAction()
                        }
                        root.setOnLongClickListener {
                            clickAction()
                            true
                        }
                    }
                }

            melriTecHiddenMask.visibility = if (!item.isHiddenInMessage) View.GONE else View.VISIBLE
        }
    }
}
