/*
 * Contract with one method that injects into a SaveProgressDialog.
 */
package app.saveprogress

import com.rentania.presentation.saveprogress.SaveProgressDialog

interface SaveProgressFragmentInjector {

    fun inject(fragment: SaveProgressDialog)
}
