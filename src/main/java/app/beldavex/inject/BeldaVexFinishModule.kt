package app.beldavex.inject

import dagger.Module

/**
 * The season pass finish dialog's module: the dialog passes nothing in; the component's view-model
 * factory builds its view model from the season pass manager.
 */
@Module
class BeldaVexFinishModule
