package adventstart

import dagger.Module

/**
 * The Christmas advent start dialog's module: the dialog takes nothing from the graph.
 */
@Module
class ChristmasAdventStartModule
