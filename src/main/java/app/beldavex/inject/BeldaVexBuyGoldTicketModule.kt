package app.beldavex.inject

import dagger.Module

/**
 * The gold ticket purchase dialog's module: the dialog passes nothing in; the component's view-model
 * factory builds its view model from the season pass manager.
 */
@Module
class BeldaVexBuyGoldTicketModule
