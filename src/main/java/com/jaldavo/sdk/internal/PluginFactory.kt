/*
 * Single-method interface that turns a DifficultyPopupModule into a FragmentListener, so it can be
 * written as a lambda.
 */
package com.jaldavo.sdk.internal

fun interface PluginFactory {
    fun createPlugin(module: DifficultyPopupModule): FragmentListener
}
