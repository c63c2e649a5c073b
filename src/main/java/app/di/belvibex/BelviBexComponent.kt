/*
 * Declares one method that injects dependencies into a BelviBexFragment2.
 */
package app.di.belvibex

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexFragment2

interface BelviBexComponent {
    fun inject(fragment: BelviBexFragment2)
}
