package adventprogress

import app.advent.AdventProgressDialog
import dagger.Subcomponent

@Subcomponent(modules = [ChristmasAdventProgressModule::class])
interface ChristmasAdventProgressComponent {
    /**
     * The dialog has no injected members; the call only ties it to this component.
     */
    fun inject(dialog: AdventProgressDialog)
}
