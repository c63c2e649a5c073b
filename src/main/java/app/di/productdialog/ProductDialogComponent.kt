/*
 * Declares one method that injects dependencies into a BuyProductDialogFragment.
 */
package app.di.productdialog

import com.rentania.mpuzzle.android.game.fragments.dialog.product.BuyProductDialogFragment

interface ProductDialogComponent {
    fun inject(fragment: BuyProductDialogFragment)
}
