package syneza

import dagger.Module

/**
 * The update-required screen's module: the screen passes nothing in, its view model is built by
 * the component's view-model factory from the game configs and billing.
 */
@Module
class ForceUpdateProvider
