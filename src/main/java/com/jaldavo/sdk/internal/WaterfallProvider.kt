/*
 * Read-only access to a waterfall holder, an ImpressionData flow and audio settings.
 */
package com.jaldavo.sdk.internal

import com.evrito.maxapplovin.api.mediation.ImpressionData

interface WaterfallProvider {
    val waterfall: AdvertisementHolder
    val adFlow: DataFlow<ImpressionData>
    val settings: AudioControl
}
