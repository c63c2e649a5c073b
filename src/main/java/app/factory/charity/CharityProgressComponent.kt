/*
 * Declares one inject entry point that takes a CharityEventProgressDialog.
 */
package app.factory.charity

import com.rentania.presentation.progress.CharityEventProgressDialog

interface CharityProgressComponent {

    fun inject(fragment: CharityEventProgressDialog)

}
