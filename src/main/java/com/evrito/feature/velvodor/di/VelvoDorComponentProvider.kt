package com.evrito.feature.velvodor.di

import velvodor.SendFragmentInjector
import velvodor.VelvoDorModule

/**
 * Implemented by the application. The screen that sends a pack as a gift casts the application
 * context to this interface and builds its component from the module passed in.
 */
interface VelvoDorComponentProvider {
    fun createVelvoDorSendComponent(module: VelvoDorModule): SendFragmentInjector
}
