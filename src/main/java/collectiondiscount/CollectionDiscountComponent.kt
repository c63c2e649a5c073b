package collectiondiscount

import app.branedor.BraneDorDialog
import dagger.Subcomponent

@Subcomponent(modules = [CollectionDiscountModule::class])
interface CollectionDiscountComponent {

    /**
     * Fills the dialog's presenter from this subcomponent's graph.
     */
    fun inject(dialog: BraneDorDialog)
}
