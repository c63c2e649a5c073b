package injection.melritec

import branedor.BraneDorComponentArgs
import branedor.BraneDorDialogComponent

/**
 * Implemented by the application. The BraneDor offer dialog casts the application context to this
 * interface and builds its component from the module passed in.
 */
interface BraneDorComponentProvider {
    fun createBraneDorDialogComponent(module: BraneDorComponentArgs): BraneDorDialogComponent
}
