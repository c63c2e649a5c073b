/*
 * Declares how a CollectPrizesFragment receives its dependencies through injection.
 */
package app.di.main

import app.checkpoints.CollectPrizesFragment

interface DialogInjector {
    fun inject(dialog: CollectPrizesFragment)
}
