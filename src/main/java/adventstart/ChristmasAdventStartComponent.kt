package adventstart

import dagger.Subcomponent

@Subcomponent(modules = [ChristmasAdventStartModule::class])
interface ChristmasAdventStartComponent {
}
