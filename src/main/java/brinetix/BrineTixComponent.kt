package brinetix

import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixDialogFragment
import dagger.Subcomponent

@Subcomponent(modules = [BrineTixModule::class])
interface BrineTixComponent {

    /**
     * Fills the dialog's presenter from this subcomponent's graph.
     */
    fun inject(dialog: BrineTixDialogFragment)
}
