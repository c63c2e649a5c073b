/*
 * Declares a single entry point that injects a PackFragment.
 */
package app.product

import com.rentania.mpuzzle.android.game.fragments.product.PackFragment

interface ProductFragmentComponent {
    fun inject(fragment: PackFragment)
}
