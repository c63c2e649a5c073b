/*
 * Component contract for injecting dependencies into the rate-it dialog fragment.
 */
package rateit.di

import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItDialogFragment

interface RateItComponent {

    fun inject(fragment: RateItDialogFragment)
}
