package com.jaldavo.sdk.internal

/**
 * Groups the waterfall holder, its impression data flow and audio settings.
 */
interface WaterfallProvider {
    val waterfall: AdvertisementHolder
    val adFlow: DataFlow<ImpressionData2>
    val settings: AudioControl
}
