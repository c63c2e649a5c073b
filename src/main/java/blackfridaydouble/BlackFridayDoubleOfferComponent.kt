package blackfridaydouble

import app.blackfriday.BlackFridayDoubleOfferDialog
import dagger.Subcomponent

@Subcomponent(modules = [BlackFridayDoubleOfferModule::class])
interface BlackFridayDoubleOfferComponent {
    /**
     * The dialog has no injected members; the call only ties it to this component.
     */
    fun inject(dialog: BlackFridayDoubleOfferDialog)
}
