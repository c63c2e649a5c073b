/*
 * Holds the mutable layout settings for an audio ad's banner, icon and rewarded popup. Popup
 * positions start as null and their offsets as 0, while the icon offsets start at 10. The icon
 * rect fractions start at 0 with hasIconRectFractions false, so a default instance carries no
 * rect.
 */
package io.oblatec.sdk.internal.data

import io.oblatec.internal.observable.DefaultValue
import io.oblatec.internal.observable.ObservableValue
import io.oblatec.sdk.AdPosition
import io.oblatec.sdk.AdUnit

/**
 * copy() is shallow, so a copy shares the same iconActionButtonPosition holder with the original.
 */
data class AudioAdPositionData(
    var bannerPosition: AdPosition.BannerPosition = AdPosition.BannerPosition.BottomCenter,
    var iconPosition: AdPosition.IconPosition = AdPosition.IconPosition.BottomRight,
    var iconXOffset: Int = 10,
    var iconYOffset: Int = 10,
    var rewardedBannerPopupPosition: AdPosition.BannerPosition? = null,
    var rewardedIconPopupPosition: AdPosition.IconPosition? = null,
    var rewardedPopupXOffset: Int = 0,
    var rewardedPopupYOffset: Int = 0,
    var iconActionButtonPosition: ObservableValue<AdUnit.ActionButtonPosition> = DefaultValue(null),
    /** Icon bounding rect as fractions of the container. */
    var iconRectLeftFrac: Float = 0f,
    var iconRectBottomFrac: Float = 0f,
    var iconRectRightFrac: Float = 0f,
    var iconRectTopFrac: Float = 0f,
    var iconRectPositionOrdinal: Int = 0,
    var hasIconRectFractions: Boolean = false
)
