/*
 * Declares a single entry point that injects a charity-event congratulations dialog.
 */
package app.charity

import com.rentania.presentation.congrats.CharityEventCongratsDialog

interface CongratsComponent {
    fun inject(fragment: CharityEventCongratsDialog)
}
