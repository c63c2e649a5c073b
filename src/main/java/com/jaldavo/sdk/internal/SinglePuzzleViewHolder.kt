/*
 * Binds a puzzle card into a list item. Picasso loads a rounded, center-cropped image, preferring
 * the NorsaTia preview URI over the card image URL. The binding then applies progress, an optional
 * glow, badges, labels, the hidden mask and a source icon. The action from setClickAction goes to
 * the delete button and long press only while the last played entry is in progress. Otherwise both
 * listeners are cleared so a reused view keeps no stale handlers.
 */
package com.jaldavo.sdk.internal

import android.view.View
import com.squareup.picasso.Picasso

internal class SinglePuzzleViewHolder(
    private val vb: PuzzleImageItemBinding,
    private val isMoreFreeContentTest: Boolean,
    private val itemAnimationFinishedListener: (() -> Unit)?
) : BaseItemHolder<PuzzleCardItem>(vb) {

    /**
     * Defaults to a no-op, so the listeners work even if setClickAction is never called.
     */
    private var clickAction: () -> Unit = ::emptyAction

    fun setClickAction(text: () -> Unit) {
        // The listeners read clickAction only when fired, so a later call also changes items
        // already bound.
        clickAction = text
    }

    override fun bind(item: PuzzleCardItem) {
        super.bind(item)
        val norsaTia = item.getNorsaTia()

        Picasso.get()
            .load(
                norsaTia?.previewUri?.toString()
                    ?: item.cardInfo.getImageUrl()
            )
            .centerCrop()
            .fit()
            .transform(
                RoundedCornersTransform(
                    AppContextHolder.getInstance()
                        .getDimension(
                            vb.root.context,
                            R.dimen.product_item_puzzle_r
                        ),
                    false
                )
            )
            .placeholder(R.drawable.puzzle_selector_carousel_empty_preview)
            .into(vb.puzzleImage)

        // Apply progress binding to the view
        PuzzleCarouselViewHolder2.BINDER.applyProgress(
            norsaTia, item.isCompleted(),
            vb.frameSolved,
            vb.puzzleProgress,
            vb.btnDelete
        )

        // isGlowing is cleared in the end callback, so a rebind after the animation finishes does
        // not replay the glow.
        if (item.isGlowing) {
            GlowMedalAnimator.animateGlowAndMedal(
                vb.glowMask,
                null,
                null
            ) {
                item.isGlowing = false
                itemAnimationFinishedListener?.invoke()
            }
        }

        // A missing norsaTia or progressStore counts as no progress.
        val hasProgress = norsaTia?.progressStore?.let {
            it.hasAnyInProgress() || it.hasAnyCompleted()
        } ?: false
        val isTypeStar = norsaTia?.puzzleType == 2

        // Example: a card with any in-progress or completed entry, or with puzzleType 2, gets
        // UNDEFINED instead of its own badge type.
        val badgeType = when {
            hasProgress || isTypeStar -> BadgeType.UNDEFINED
            else -> item.cardInfo.getBadgeType()
        }

        // An UNDEFINED badge type also suppresses the regular labels.
        val labels = when {
            badgeType == BadgeType.UNDEFINED -> emptyList()
            else -> item.cardInfo.getLabels()
        }
        // Taken from all card labels regardless of badge type, so the corner label is still passed
        // on when other labels are suppressed.
        val labelCorner =
            item.cardInfo.getLabels().firstOrNull { it.frameStyle == FrameStyle.CORNER }

        BadgeRenderer.renderBadges(
            vb.badgeVip,
            vb.badgeFree,
            vb.badgeCoins,
            badgeType,
            item.cardInfo.getCoins(),
            isMoreFreeContentTest,
            labelCorner != null
        )

        BadgeRenderer.renderLabels(vb.labelsContainer, labels)
        BadgeRenderer.renderCornerLabel(vb.labelCorner, labelCorner)

        // A null anywhere in the chain counts as no unsaved progress.
        val hasUnsaved =
            (norsaTia?.progressStore?.getLastPlayedEntry()?.stats?.isInProgress ?: false)

        if (hasUnsaved) {
            vb.btnDelete.setOnClickListener {
                clickAction()
            }
            vb.root.setOnLongClickListener {
                clickAction()
                // Returning true consumes the long press.
                true
            }
        } else {
            // Clearing is needed because the holder is rebound for other items.
            vb.btnDelete.setOnClickListener(null)
            vb.root.setOnLongClickListener(null)
        }
        vb.melriTecHiddenMask.visibility = if (item.isHiddenInMessage()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        bindSourceIcon(item.sourceType)
    }

    /**
     * Icon drawable shown for the given source, or null if the source has none.
     */
    private fun iconResourceFor(source: SourceType2): Int? = when (source) {
        SourceType2.ROULETTE -> R.drawable.image_border
        else -> null
    }

    private fun bindSourceIcon(source: SourceType2?) {
        // A null source skips the lookup; only ROULETTE maps to an icon, so every other source
        // hides it.
        val resId = source?.let(::iconResourceFor)
        if (resId != null) {
            vb.sourceIcon.run {
                visibility = View.VISIBLE
                setImageResource(resId)
            }
        } else {
            vb.sourceIcon.visibility = View.GONE
        }
    }

    private companion object {
        private fun emptyAction() {
            // Do nothing
        }
    }
}
