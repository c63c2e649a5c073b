/*
 * Declares a single factory method that builds a PlansFragmentListener from a
 * SubscriptionNewFactory.
 */
package com.jaldavo.sdk.internal

internal interface ComponentFactory6 {
    fun createComponent(module: SubscriptionNewFactory): PlansFragmentListener
}
