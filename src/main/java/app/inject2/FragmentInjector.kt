/*
 * Declares injection of dependencies into the advent progress dialog.
 */
package app.inject2

import app.advent.AdventProgressDialog

interface FragmentInjector {
    fun inject(fragment: AdventProgressDialog)
}
