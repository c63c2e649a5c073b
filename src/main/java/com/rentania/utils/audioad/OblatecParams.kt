/*
 * Bundles an activity with x and y offsets and a size, as AudioAdParams.
 */
package com.rentania.utils.audioad

import android.app.Activity

data class OblatecParams(
    val activity: Activity,
    val xOffset: Int,
    val yOffset: Int,
    val size: Int,
) :
    AudioAdParams
