package com.jaldavo.sdk.internal

interface ModuleProvider16 {
    fun provide(module: RewardAdapterFactory): FragmentListener27
}
