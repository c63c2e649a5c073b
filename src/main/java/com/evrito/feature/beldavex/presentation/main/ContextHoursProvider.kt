/*
 * Supplies the ultrashort hours label for timer text by reading a string resource through the
 * Android context it is given.
 */
package com.evrito.feature.beldavex.presentation.main

import android.content.Context
import com.rentania.mpuzzle.android.StringResourceIds

class ContextHoursProvider(val context: Context) : HoursProvider {

    override val hours: String
        get() = context.getString(StringResourceIds.timer_view_hours_ultrashort)
}
