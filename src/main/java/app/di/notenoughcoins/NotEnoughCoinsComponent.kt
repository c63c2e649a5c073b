/*
 * Declares the entry point that fills dependencies into the not-enough-coins dialog fragment.
 */
package app.di.notenoughcoins

import app.notenoughcoins.NotEnoughCoinsDialogFragment

interface NotEnoughCoinsComponent {
    fun inject(fragment: NotEnoughCoinsDialogFragment)
}
