/*
 * Returns a MainActivity that may be null, so callers must handle its absence.
 */
package app.rewards

import com.rentania.mpuzzle.android.activities.MainActivity

interface ActivityProvider {
    fun get(): MainActivity?
}
