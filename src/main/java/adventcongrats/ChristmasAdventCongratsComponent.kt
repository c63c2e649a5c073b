package adventcongrats

import dagger.Subcomponent

@Subcomponent(modules = [ChristmasAdventCongratsModule::class])
interface ChristmasAdventCongratsComponent {
    /**
     * The dialog has no injected members; the call only ties it to this component.
     */
    fun inject(dialog: ChristmasAdventCongratsDialog)
}
