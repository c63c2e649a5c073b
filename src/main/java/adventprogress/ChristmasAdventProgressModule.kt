package adventprogress

import dagger.Module

/**
 * The Christmas advent progress dialog's module: the dialog takes nothing from the graph.
 */
@Module
class ChristmasAdventProgressModule
