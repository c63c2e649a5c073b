package howto

import dagger.Module

/**
 * The decor event's how-to dialog module: the dialog passes nothing in, its view model is built by
 * the component's view-model factory.
 */
@Module
class SollaVexHowToComponentBuilder
