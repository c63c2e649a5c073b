/*
 * Binds one product picture item into a recycled puzzle cell. It loads the preview image, shows
 * the completion state through PuzzleGridViewHolder, plays the glow animation once, and toggles
 * the hidden mask. It also wires the reset-progress action only while the puzzle is in progress.
 * The listeners call clickAction when they fire, so an action set through setResetProgressAction
 * after bind still takes effect.
 */
package app.shop.holder

import android.view.View
import app.feed.MedalAnimationHelper
import app.ui.binding3.PuzzleImageItemBinding
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.utils.AppContext
import com.squareup.picasso.Picasso
import app.puzzle.items.ProductPictureItem
import notification.avatar.CropTransformation

internal class PuzzleItemViewHolder(
    private val binding: PuzzleImageItemBinding,
    private val itemAnimationFinishedListener: (() -> Unit)?
) :
    BaseBindingViewHolder<ProductPictureItem>(binding) {

    /**
     * Defaults to a no-op, so a click before any action is set does nothing.
     */
    var clickAction: () -> Unit = {}

    fun setResetProgressAction(action: () -> Unit) {
        clickAction = action
    }

    override fun bind(item: ProductPictureItem) {
        super.bind(item)
        with(binding) {
            val norsaTia = item.norsaTia
            // Prefers the local icon path of norsaTia and falls back to the item's picture icon
            // when norsaTia or its path is null.
            Picasso.get()
                .load(
                    norsaTia
                        ?.iconFileSystemPath
                        ?.toString()
                        ?: item.item.picture.icon
                )
                .centerCrop()
                .fit()
                .transform(
                    CropTransformation(
                        AppContext.instance.getDimensionPixelSize(
                            root.context,
                            DimenResourceIds.product_item_puzzle_r
                        ),
                        false
                    )
                )
                .placeholder(DrawableResourceIds.puzzle_selector_carousel_empty_preview)
                .into(puzzleImage)

            PuzzleGridViewHolder.bindCompletion(
                norsaTia,
                frameSolved,
                puzzleProgress,
                btnDelete
            )

            // The flag is cleared in the finish callback, so rebinding the same item afterwards
            // does not replay the glow.
            if (item.isNeedGlowAnimation) {
                MedalAnimationHelper.startMedalAnimation(glowMask, null, null) {
                    item.isNeedGlowAnimation = false
                    itemAnimationFinishedListener?.invoke()
                }
            }

            // Both listeners are cleared first because holders are reused, so a cell must not keep
            // the previous item's handlers.
            btnDelete.setOnClickListener(null)
            root.setOnLongClickListener(null)

            // A null anywhere in this chain, or a false value, leaves both listeners cleared.
            norsaTia?.completeness?.lastProgressInfo?.completeness?.isInProgress
                ?.let { isProgress ->
                    if (isProgress) {
                        btnDelete.setOnClickListener {
                            clickAction()
                        }
                        root.setOnLongClickListener {
                            clickAction()
                            // Returning true consumes the long press.
                            true
                        }
                    }
                }

            melriTecHiddenMask.visibility = if (!item.isHidden) View.GONE else View.VISIBLE
        }
    }
}
