package beldavex.di

import dagger.Module

/**
 * The season pass purchase success dialog's module: the dialog passes nothing in; the component's view-model
 * factory builds its view model from the season pass manager.
 */
@Module
class BeldaVexPurchaseSuccessModule
