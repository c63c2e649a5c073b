package qualavan

import dagger.Module

/**
 * The sale offer dialog's module: the dialog passes nothing in; the component's view-model factory
 * builds its view model, with the offer read from the saved state.
 */
@Module
class QualaVanOfferModule
