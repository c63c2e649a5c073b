/*
 * Lets the dependency graph inject its fields into a FocusDialogFragment.
 */
package di.focus

import app.focus.FocusDialogFragment

interface FocusPresenterInjector {
        fun inject(fragment: FocusDialogFragment)
    }
