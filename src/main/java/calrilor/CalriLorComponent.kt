package calrilor

import app.calrilor.di.CalriLorDependencies
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.CalriLorDialog
import dagger.Subcomponent

@Subcomponent(modules = [CalriLorDependencies::class])
interface CalriLorComponent {

    /**
     * Fills the dialog's presenter from this subcomponent's graph.
     */
    fun inject(dialog: CalriLorDialog)
}
