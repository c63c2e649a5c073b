package branedor

import dagger.Subcomponent
import offer.BraneDorDialogFragment

@Subcomponent(modules = [BraneDorComponentArgs::class])
interface BraneDorDialogComponent {

    /**
     * Fills the dialog's presenter from this subcomponent's graph.
     */
    fun inject(dialog: BraneDorDialogFragment)
}
