package magnets

import com.evrito.feature.dorvolio.presentation.DorvoLioDialog
import dagger.Subcomponent

@Subcomponent(modules = [MagnetsShopModule::class])
interface MagnetsShopComponent {

    /**
     * Fills the dialog's presenter from this subcomponent's graph.
     */
    fun inject(dialog: DorvoLioDialog)
}
