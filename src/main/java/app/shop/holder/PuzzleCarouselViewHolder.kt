/*
 * Binds one showcase puzzle to a carousel card: it loads a rounded, cropped preview with Picasso,
 * shows completion state, runs an optional one-time glow animation, and sets purchase badges and
 * labels. The preview comes from the local icon path when there is one, and from the remote
 * preview URL otherwise. The delete button and a long press both call resetProgressAction, which
 * the owner assigns.
 */
package app.shop.holder

import android.view.View
import app.adapters.PurchaseBadgeHelper
import app.feed.MedalAnimationHelper
import app.shop.holder.PuzzleGridViewHolder.PuzzleCardBinder.initCompleteness
import app.puzzle.items.ShowcasePuzzleItem
import app.ui.binding3.PuzzleImageItemBinding
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.showcase.LabelDrawType
import com.rentania.mpuzzle.android.showcase.PurchaseType
import com.rentania.mpuzzle.android.showcase.ShowcaseLabel
import com.rentania.mpuzzle.android.showcase.SinglePuzzleSource
import com.rentania.utils.AppContext
import com.squareup.picasso.Picasso
import notification.avatar.CropTransformation

class PuzzleCarouselViewHolder(
    private val vb: PuzzleImageItemBinding,
    private val isMoreFreeContentTest: Boolean,
    private val itemAnimationFinishedListener: (() -> Unit)?
) : BaseBindingViewHolder<ShowcasePuzzleItem>(vb) {
    
    /**
     * It defaults to a no-op, so both handlers can call it before the owner assigns a real action.
     */
    var resetProgressAction: () -> Unit = ::emptyAction
    
    private fun emptyAction() {}
    
    /**
     * The flag is cleared so that binding the same item again does not replay the glow, and then
     * the optional listener is notified.
     */
    private fun onGlowAnimationFinished(item: ShowcasePuzzleItem) {
        item.isNeedGlowAnimation = false
        itemAnimationFinishedListener?.invoke()
    }
    
    private fun onDeleteClicked(view: View) {
        resetProgressAction.invoke()
    }
    
    private fun onRootLongClick(view: View): Boolean {
        resetProgressAction.invoke()
        return true
    }
    
    /**
     * Only ROULETTE has a source icon. Every other source gives null, and bindSourceIcon then
     * hides the icon.
     */
    private fun getSourceIconRes(sourceInfo: SinglePuzzleSource): Int? = when (sourceInfo) {
        SinglePuzzleSource.ROULETTE -> DrawableResourceIds.image_border
        else -> null
    }
    
    private fun bindSourceIcon(sourceInfo: SinglePuzzleSource?) {
        val iconRes = sourceInfo?.let { getSourceIconRes(it) }
        if (iconRes != null) {
            vb.sourceIcon.apply {
                visibility = View.VISIBLE
                setImageResource(iconRes)
            }
        } else {
            vb.sourceIcon.visibility = View.GONE
        }
    }
    
    override fun bind(item: ShowcasePuzzleItem) {
        super.bind(item)
        val data = item.item
        val norsaTia = item.norsaTia
        with(vb) {
            Picasso.get()
                .load(norsaTia?.iconFileSystemPath?.toString() ?: data.previewUrl)
                .centerCrop()
                .fit()
                .transform(
                    CropTransformation(
                        roundRadius = AppContext.instance.getDimensionPixelSize(root.context, DimenResourceIds.product_item_puzzle_r),
                        addStrokeBorder = false
                    )
                )
                .placeholder(DrawableResourceIds.puzzle_selector_carousel_empty_preview)
                .into(puzzleImage)
            initCompleteness(
                norsaTia = norsaTia,
                isCompleted = item.isCompleted,
                frameSolved = frameSolved,
                puzzleProgress = puzzleProgress,
                btnDelete = btnDelete
            )
            if (item.isNeedGlowAnimation) {
                MedalAnimationHelper.startMedalAnimation(glowMask, null, null, animationFinishCallback = { onGlowAnimationFinished(item) })
            }
            // Started or shared-unlocked puzzles show no purchase badge or text labels
            val isPreviewMode = (norsaTia?.completeness?.let { it.isInProgress || it.isHaveCompletedLevel } == true) || norsaTia?.unlockType == 2
            // In preview mode the badge helper gets UNDEFINED, and the text labels below come out
            // empty. For example, a puzzle with unlockType 2 gets neither its purchase type nor
            // its text labels passed on, whatever the data holds.
            val purchaseType = if (isPreviewMode) PurchaseType.UNDEFINED else data.purchaseType
            val labels = if (purchaseType != PurchaseType.UNDEFINED) {
                data.labels
            } else emptyList<ShowcaseLabel>()
            // The corner label is read from the raw data labels, so unlike the text labels it is
            // still found in preview mode.
            val cornerLabel = data.labels.firstOrNull {
                it.drawTypeValue == LabelDrawType.CORNER
            }
            with(PurchaseBadgeHelper) {
                updatePurchaseBadge(
                    badgeVip = badgeVip,
                    badgeFree = badgeFreeLabel,
                    badgeCoins = badgeCoinsLabel,
                    purchaseType = purchaseType,
                    coins = data.coins,
                    isMoreFreeContentTest = isMoreFreeContentTest,
                    hasLabelCorner = cornerLabel != null
                )
                updateTextLabels(labels = labels, container = labelsContainer)
                updateLabelCorner(labelCorner, cornerLabel)
            }
            // Reset handlers are attached only while the last progress is in progress. Otherwise
            // both are cleared, so a recycled view keeps no handler from an earlier item.
            if (norsaTia?.completeness?.lastProgressInfo?.completeness?.isInProgress == true) {
                btnDelete.setOnClickListener(::onDeleteClicked)
                root.setOnLongClickListener(::onRootLongClick)
            } else {
                btnDelete.setOnClickListener(null)
                root.setOnLongClickListener(null)
            }
            melriTecHiddenMask.visibility = if (item.isHidden) {
                View.VISIBLE
            } else View.GONE
            bindSourceIcon(item.source)
        }
    }
}
