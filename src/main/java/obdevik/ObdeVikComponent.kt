package obdevik

import app.offers.codes.ObdeVikModule
import dagger.Subcomponent

@Subcomponent(modules = [ObdeVikModule::class])
interface ObdeVikComponent {

    /**
     * Fills the dialog's presenter from this subcomponent's graph.
     */
    fun inject(into: ObdeVikDialog)
}
