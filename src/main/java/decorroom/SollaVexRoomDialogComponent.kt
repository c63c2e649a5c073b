package decorroom

import com.evrito.feature.sollavex.presentation.room.SollaVexRoomDialog
import dagger.Subcomponent
import sollavex.di2.SollaVexRoomDialogModule

@Subcomponent(modules = [SollaVexRoomDialogModule::class])
interface SollaVexRoomDialogComponent {

    /**
     * Fills the dialog's presenter from this subcomponent's graph.
     */
    fun inject(dialog: SollaVexRoomDialog)
}
