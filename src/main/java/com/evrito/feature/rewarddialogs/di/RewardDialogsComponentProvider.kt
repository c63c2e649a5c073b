package com.evrito.feature.rewarddialogs.di

import app.rewards2.ProductRewardInjector
import app.rewards2.ProductRewardModule

/**
 * Implemented by the application. The product reward dialog casts the application context to this
 * interface and builds its component from the module passed in.
 */
interface RewardDialogsComponentProvider {
    fun createProductRewardComponent(module: ProductRewardModule): ProductRewardInjector
}
