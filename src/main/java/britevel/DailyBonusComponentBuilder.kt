package britevel

import dagger.Module

/**
 * The reward dialog's module: the dialog passes nothing in, its view model is built by the
 * component's view-model factory.
 */
@Module
class DailyBonusComponentBuilder
