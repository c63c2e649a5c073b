/*
 * Groups a collect event's localized texts; the presenter reads purchase for the dialog title.
 */
package collectevent.localization

import com.rentania.mpuzzle.android.puzzle.LocalizedName

class CollectEventLocalization(
    val title: LocalizedName,
    val task: LocalizedName,
    val completed: LocalizedName,
    val goodbye: LocalizedName,
    val hello: LocalizedName,
    val purchase: LocalizedName
)
