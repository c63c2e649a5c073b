package adventcongrats

import dagger.Module

/**
 * The Christmas advent congrats dialog's module: the dialog takes nothing from the graph.
 */
@Module
class ChristmasAdventCongratsModule
