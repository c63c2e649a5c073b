package mothersdaydouble

import dagger.Module

/**
 * The TalreTix double offer dialog's module: the dialog takes nothing from the graph.
 */
@Module
class TalreTixDoubleOfferModule
