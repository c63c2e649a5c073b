/*
 * Immutable value of the daily presenter's element, package mode, month and auto-open flag.
 */
package app.daily

import com.rentania.mpuzzle.android.widget.PackageMode

data class DailyPresenterState(
        val currentDailyElement: Int,
        val packageMode: PackageMode,
        val currentMonthId: String,
        val autoOpenDailyDialog: Boolean
)
