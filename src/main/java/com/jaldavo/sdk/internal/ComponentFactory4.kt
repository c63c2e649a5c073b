/*
 * Functional interface producing a dagger Component from a RouterFactory module.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single
import dagger.Component

internal fun interface ComponentFactory4 {
    fun createComponent(module: RouterFactory): Component
}
