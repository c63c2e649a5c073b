/*
 * Contract that turns a given RewardFactory into a ProvidedModule.
 */
package com.jaldavo.sdk.internal

public
interface ModuleProvider17 {

    fun provideModule(module: RewardFactory): ProvidedModule
}
