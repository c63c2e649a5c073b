package io.oblatec.internal.adunit

import android.app.Activity
import androidx.core.view.ViewCompat
import io.oblatec.internal.rewardpopup.BannerView
import io.oblatec.internal.rewardpopup.IconView
import io.oblatec.internal.ui.DisplayUtils
import io.oblatec.internal.ui.doOnApplyWindowInsets
import io.oblatec.internal.ui.reposition
import io.oblatec.internal.values.DefaultValue
import io.oblatec.internal.values.SetByUserValue
import io.oblatec.sdk.AdPosition
import io.oblatec.sdk.AdUnit
import io.oblatec.sdk.internal.data.AudioAdPositionData
import io.oblatec.sdk.internal.data.domain.InternalPlacementType
import io.oblatec.sdk.internal.data.placement.BannerData
import io.oblatec.sdk.internal.data.placement.IconData
import io.oblatec.sdk.internal.data.placement.RewardedAdData
import kotlin.math.ceil

/**
 * Manages icon, banner, and rewarded popup positioning state for an [AdUnit].
 *
 * Positions are stored in [positionData] and applied immediately to the ad unit's views
 * when they already exist.
 */
internal class AdPositionController {

    internal companion object

    internal var positionData: AudioAdPositionData = AudioAdPositionData()

    /**
     * Stores the desired action button position on [positionData] and applies it to the ad unit's
     * icon view if it is already created (non-rewarded icon ads only).
     *
     * @param setByUser When `true` the value is marked as [SetByUserValue], otherwise as
     *                  [DefaultValue]. Defaults to `true`.
     */
    fun setIconActionButtonPosition(
        adUnit: AdUnit,
        actionButtonPosition: AdUnit.ActionButtonPosition?,
        setByUser: Boolean = true,
    ) {
        positionData.iconActionButtonPosition = if (setByUser) SetByUserValue(actionButtonPosition) else DefaultValue(actionButtonPosition)

        // A null position is stored but never pushed to a view. getEffectiveActionButtonPosition
        // then falls back to its supplier.
        if (adUnit.adRequestType.isIconAd && !adUnit.adRequestType.isRewardedAd && actionButtonPosition != null) {
            (adUnit.adUnit?.adView as? IconView)?.setActionButtonPosition(actionButtonPosition)
        }
    }

    fun setRewardedPopupIconPosition(
        adUnit: AdUnit,
        pos: AdPosition.IconPosition,
        xOffset: Int = 0,
        yOffset: Int = 0,
        allowUnsafeZone: Boolean,
    ) {
        positionData.rewardedIconPopupPosition = pos
        positionData.rewardedPopupXOffset = xOffset
        positionData.rewardedPopupYOffset = yOffset

        // The position is stored for every ad type, but only a RewardedAudioIconAd updates the
        // popup and rewardedData.
        if (adUnit.adRequestType == InternalPlacementType.RewardedAudioIconAd) {
            val base = adUnit.adUnit
            base?.lowVolumePopup?.popUp?.let {
                reposition(it, base.rootView.width, base.rootView.height, pos, xOffset, yOffset, ViewCompat.getRootWindowInsets(base.rootView), allowUnsafeZone)
            }
            // Updated even when the ad unit or popup does not exist yet.
            adUnit.rewardedData.rewardedPopupPosition = pos
        }
    }

    fun setRewardedPopupBannerPosition(adUnit: AdUnit, pos: AdPosition.BannerPosition) {
        positionData.rewardedBannerPopupPosition = pos

        if (adUnit.adRequestType == InternalPlacementType.RewardedAudioBannerAd) {
            val base = adUnit.adUnit
            base?.lowVolumePopup?.popUp?.let {
                // Banner popups always use zero offsets and never allow the unsafe zone.
                reposition(it, base.rootView.width, base.rootView.height, pos, 0, 0, ViewCompat.getRootWindowInsets(base.rootView), false)
            }
            adUnit.rewardedData.rewardedPopupPosition = pos
        }
    }

    /**
     * Stored only; the value takes effect at the next createBannerView.
     */
    fun setBannerPosition(pos: AdPosition.BannerPosition) {
        positionData.bannerPosition = pos
    }

    /**
     * Returns the configured position for the given PopUp type, or null if not set.
     */
    fun getPopupPosition(rewardedPopUpType: AdUnit.PopUpType?): AdPosition? =
        if (rewardedPopUpType == AdUnit.PopUpType.BannerPopUp) positionData.rewardedBannerPopupPosition else positionData.rewardedIconPopupPosition

    /**
     * The supplier is invoked only when no action button position is stored.
     */
    fun getEffectiveActionButtonPosition(
        defaultSupplier: () -> AdUnit.ActionButtonPosition,
    ): AdUnit.ActionButtonPosition = positionData.iconActionButtonPosition.value ?: defaultSupplier()

    // ── View factory methods ──────────────────────────────────────────────────────────────────

    fun createIconView(
        activity: Activity,
        sizeIcon: Int,
        progressBarColor: Int,
        actionButtonType: AdUnit.ActionButtonType,
        actionButtonDelayMillis: Float,
        windowFlags: Int,
        actionButtonPosition: AdUnit.ActionButtonPosition,
        rewardedData: RewardedAdData,
        actionButtonCountdownSeconds: Int?,
    ): IconView {
        // Uses the stored position and offsets, so computeAndApplyIconRect must run first for
        // fractions to take effect.
        val iconData = IconData(
            positionData.iconPosition,
            positionData.iconXOffset,
            positionData.iconYOffset,
            sizeIcon,
            progressBarColor,
            actionButtonType,
            actionButtonDelayMillis,
            windowFlags,
            actionButtonPosition,
            actionButtonCountdownSeconds,
            false,
        )
        return IconView(activity, iconData, rewardedData)
    }

    /**
     * Creates a [BannerView] from the banner position stored in [positionData].
     */
    fun createBannerView(
        activity: Activity,
        progressBarColor: Int,
        actionButtonType: AdUnit.ActionButtonType,
        actionButtonDelayMillis: Float,
        windowFlags: Int,
        rewardedData: RewardedAdData,
    ): BannerView {
        // Only the position comes from positionData, so setBannerPosition must be called before
        // this for its value to be used.
        val bannerData = BannerData(
            positionData.bannerPosition,
            0,
            0,
            0,
            progressBarColor,
            actionButtonType,
            actionButtonDelayMillis,
            windowFlags,
            true,
        )
        return BannerView(activity, bannerData, rewardedData)
    }

    // ── Fraction-based icon placement ───────────────────────────────────────────────────────────

    /**
     * Computes and applies icon position + size from stored fractional coordinates.
     *
     * The icon is always anchored via [AdPosition.IconPosition.BottomLeft].
     * The four rectangle fractions are converted to absolute pixels, then expressed as left/bottom
     * offsets in dp.
     * The icon size is the largest value in [120..70] step 5 that fits inside the rect.
     *
     * Does nothing when [positionData.hasIconRectFractions] is `false` or root view has zero dimensions.
     */
    fun computeAndApplyIconRect(activity: Activity, adUnit: AdUnit) {
        if (!positionData.hasIconRectFractions) return
        val rootView = activity.window.decorView.rootView
        // Before layout the sizes are 0. computeIconLayout would then return null anyway; this
        // return skips the density lookup.
        if (rootView.width == 0 || rootView.height == 0) return
        val scale = DisplayUtils.getDeviceDensityPixelScale(activity)
        val result = computeIconLayout(
            containerWidth = rootView.width,
            containerHeight = rootView.height,
            scale = scale,
            left = positionData.iconRectLeftFrac,
            bottom = positionData.iconRectBottomFrac,
            right = positionData.iconRectRightFrac,
            top = positionData.iconRectTopFrac,
            positionOrdinal = positionData.iconRectPositionOrdinal,
        ) ?: return
        val (marginLeftDp, marginBottomDp, iconSizeDp) = result
        // The offsets are always the icon's bottom-left corner, whatever anchor was chosen, so the
        // stored position is always BottomLeft.
        positionData.iconPosition = AdPosition.IconPosition.BottomLeft
        positionData.iconXOffset = marginLeftDp
        positionData.iconYOffset = marginBottomDp
        // Only state is written here. The views are not repositioned, unlike applyIconRect.
        adUnit.iconSize = iconSizeDp
    }

    fun applyIconPosition(
        adUnit: AdUnit,
        pos: AdPosition.IconPosition,
        xOffset: Int,
        yOffset: Int,
    ) {
        positionData.iconPosition = pos
        positionData.iconXOffset = xOffset
        positionData.iconYOffset = yOffset
        // Clearing the flag makes a later computeAndApplyIconRect return early, so an explicit
        // position wins over earlier fractions.
        positionData.hasIconRectFractions = false
        val base = adUnit.adUnit ?: return
        val rv = base.rootView
        rv.doOnApplyWindowInsets { _, insets ->
            val popupPos = positionData.rewardedIconPopupPosition ?: pos
            base.updateIconPosition(pos, popupPos, xOffset, yOffset, rv.width, rv.height, insets)
        }
    }

    fun applyIconRect(
        adUnit: AdUnit,
        left: Float,
        bottom: Float,
        right: Float,
        top: Float,
        positionOrdinal: Int,
    ) {
        // Store fractions so computeAndApplyIconRect() can use them later.
        positionData.iconRectLeftFrac = left
        positionData.iconRectBottomFrac = bottom
        positionData.iconRectRightFrac = right
        positionData.iconRectTopFrac = top
        positionData.iconRectPositionOrdinal = positionOrdinal
        // The flag is set before the adUnit check, so computeAndApplyIconRect can still apply the
        // fractions when no view exists yet.
        positionData.hasIconRectFractions = true
        val base = adUnit.adUnit ?: return
        val rv = base.rootView
        rv.doOnApplyWindowInsets { _, _ ->
            val ctx = rv.context
            val scale = DisplayUtils.getDeviceDensityPixelScale(ctx)
            val result = computeIconLayout(
                containerWidth = rv.width,
                containerHeight = rv.height,
                scale = scale,
                left = left,
                bottom = bottom,
                right = right,
                top = top,
                positionOrdinal = positionOrdinal,
            ) ?: return@doOnApplyWindowInsets
            val (marginLeftDp, marginBottomDp, iconSizeDp) = result
            val iconPos = AdPosition.IconPosition.BottomLeft
            positionData.iconPosition = iconPos
            positionData.iconXOffset = marginLeftDp
            positionData.iconYOffset = marginBottomDp
            adUnit.iconSize = iconSizeDp
            // The layout is recomputed from the root view's size at callback time, and null is
            // passed for insets, unlike applyIconPosition.
            base.updateIconPosition(iconPos, positionData.rewardedIconPopupPosition ?: iconPos, marginLeftDp, marginBottomDp, rv.width, rv.height, null)
        }
    }

    /**
     * Pure layout computation — no view access, no state writes.
     *
     * Given the container dimensions and normalized rect fractions, resolves the icon
     * anchor point using [positionOrdinal] (an [AdPosition.IconPosition] ordinal) and returns the
     * icon's left/bottom offsets plus the icon size
     * as a [Triple](marginLeftDp, marginBottomDp, sizeDp), or `null` when the rect
     * has zero or negative dimensions.
     *
     * The icon size is the largest value in [120..70] step 5 (dp) that fits inside the rect,
     * or 70 when none fits.
     *
     * @param containerWidth   Root view width in physical pixels.
     * @param containerHeight  Root view height in physical pixels.
     * @param scale            Device density-pixel scale factor (physical px → dp).
     * @param left             Normalized left fraction [0, 1].
     * @param bottom           Normalized bottom fraction [0, 1] (distance from container bottom).
     * @param right            Normalized right fraction [0, 1].
     * @param top              Normalized top fraction [0, 1] (distance from container bottom).
     * @param positionOrdinal  [AdPosition.IconPosition] ordinal that selects the icon's anchor corner
     *                         or center within the rect; out-of-range values fall back to
     *                         [AdPosition.IconPosition.BottomLeft].
     */
    fun computeIconLayout(
        containerWidth: Int,
        containerHeight: Int,
        scale: Float,
        left: Float,
        bottom: Float,
        right: Float,
        top: Float,
        positionOrdinal: Int,
    ): Triple<Int, Int, Int>? {
        val w = containerWidth.toFloat()
        val h = containerHeight.toFloat()

        val leftPx = left * w
        val bottomPx = bottom * h
        val rightPx = right * w
        val topPx = top * h

        val rectWidth = rightPx - leftPx
        val rectHeight = topPx - bottomPx
        // Top and bottom are both measured up from the container bottom, so top must be greater
        // than bottom and right greater than left. Otherwise the rect is empty and null is
        // returned.
        if (rectWidth <= 0f || rectHeight <= 0f) return null

        // Resolve the anchor position within the rect.
        val iconPositionValues = AdPosition.IconPosition.entries
        // The ordinal maps by IconPosition.entries order, so reordering the enum changes which
        // anchor a stored ordinal picks.
        val anchorIconPosition = if (positionOrdinal in iconPositionValues.indices) {
            iconPositionValues[positionOrdinal]
        } else {
            AdPosition.IconPosition.BottomLeft
        }

        // Largest icon size (dp) that fits inside the rect.
        var iconSizeDp = 70
        // Tries 120, 115, … 70 dp and keeps the first size whose pixel size fits both rect sides.
        // For example, scale 2.75 and a 300×250 px rect: 120 gives 330 px and 110 gives 302.5 px,
        // both too wide; 105 gives 288.75 px, which fits. If nothing fits, 70 is kept even when 70
        // × scale is larger than the rect.
        for (size in 120 downTo 70 step 5) {
            val sizePx = size * scale
            if (sizePx <= rectWidth && sizePx <= rectHeight) {
                iconSizeDp = size
                break
            }
        }
        val iconSizePx = iconSizeDp * scale

        // Compute the icon's bottom-left corner in physical pixels.
        val (iconLeftPx, iconBottomPx) = when (anchorIconPosition) {
            AdPosition.IconPosition.BottomLeft -> leftPx to bottomPx
            AdPosition.IconPosition.BottomRight -> (rightPx - iconSizePx) to bottomPx
            AdPosition.IconPosition.BottomCenter -> (leftPx + (rectWidth - iconSizePx) / 2f) to bottomPx
            AdPosition.IconPosition.TopLeft -> leftPx to (topPx - iconSizePx)
            AdPosition.IconPosition.TopRight -> (rightPx - iconSizePx) to (topPx - iconSizePx)
            AdPosition.IconPosition.TopCenter -> (leftPx + (rectWidth - iconSizePx) / 2f) to (topPx - iconSizePx)
            AdPosition.IconPosition.CenterLeft -> leftPx to (bottomPx + (rectHeight - iconSizePx) / 2f)
            AdPosition.IconPosition.CenterRight -> (rightPx - iconSizePx) to (bottomPx + (rectHeight - iconSizePx) / 2f)
            // Centered example: rect 400 px wide, icon 330 px, so the icon's left edge sits at
            // leftPx + 35.
            AdPosition.IconPosition.Centered -> (leftPx + (rectWidth - iconSizePx) / 2f) to (bottomPx + (rectHeight - iconSizePx) / 2f)
        }

        // Convert physical px → display dp.
        val marginLeftDp = ceil(iconLeftPx / scale).toInt()
        val marginBottomDp = ceil(iconBottomPx / scale).toInt()

        return Triple(marginLeftDp, marginBottomDp, iconSizeDp)
    }
}
