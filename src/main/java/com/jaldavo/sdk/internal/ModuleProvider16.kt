/*
 * Maps an AdLoaderModule to a FragmentListener27 through one provide method.
 */
package com.jaldavo.sdk.internal

import app.adloader.AdLoaderModule

interface ModuleProvider16 {
    fun provide(module: AdLoaderModule): FragmentListener27
}
