/*
 * Declares one method that builds a ModuleComponent from a ReferralRouterFactory.
 */
package com.jaldavo.sdk.internal

interface ComponentFactory3 {
    fun createComponent(module: ReferralRouterFactory): ModuleComponent
}
