/*
 * Declares how a review module is attached to build a Dagger component.
 */
package com.jaldavo.sdk.internal

import dagger.Component

internal interface ComponentBuilder {
    fun attachModule(module: ReviewModule): Component
}
