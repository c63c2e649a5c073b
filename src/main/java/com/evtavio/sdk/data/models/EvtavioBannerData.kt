/*
 * Mutable banner holder for a bitmap, click-through URL and backup flag, all nullable.
 */
package com.evtavio.sdk.data.models

import android.graphics.Bitmap

class EvtavioBannerData (

    var backupBanner: Boolean? = null,
    var image: Bitmap? = null,
    var clickThroughUrl: String? = null
)
