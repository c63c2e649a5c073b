package blackfridaydouble

import dagger.Module

/**
 * The Black Friday double offer dialog's module: the dialog takes nothing from the graph.
 */
@Module
class BlackFridayDoubleOfferModule
