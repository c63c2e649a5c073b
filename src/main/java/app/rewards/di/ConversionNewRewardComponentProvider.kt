package app.rewards.di

import conversionreward.ConversionNewRewardViewComponent

/**
 * Implemented by the application. The conversion reward view casts the application context to this
 * interface and builds its component from the module passed in.
 */
interface ConversionNewRewardComponentProvider {
    fun createConversionNewRewardViewComponent(module: ConversionRewardModule): ConversionNewRewardViewComponent
}
