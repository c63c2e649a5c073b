/*
 * Declares member-injection entry points for the description dialog fragment and for the
 * description carousel dialog, one overload each.
 */
package app.injection3

import com.rentania.mpuzzle.android.game.fragments.dialog.description.DescriptionCarouselDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.description.DescriptionDialogFragment

interface DescriptionInjector {
    fun inject(fragment: DescriptionDialogFragment)

    fun inject(dialog: DescriptionCarouselDialog)
}
