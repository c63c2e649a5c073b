/*
 * Injects the dependencies a BraneVexDialog needs into a given dialog.
 */
package app.di4

import com.rentania.presentation.BraneVexDialog

interface BraneVexComponent {

    fun inject(fragment: BraneVexDialog)

}
