package collectevent

import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventDialog
import dagger.Subcomponent
import injection.melritec.CollectEventModule

@Subcomponent(modules = [CollectEventModule::class])
interface CollectEventComponent {

    /**
     * Fills the dialog's presenter from this subcomponent's graph.
     */
    fun inject(dialog: CollectEventDialog)
}
