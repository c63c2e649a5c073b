/*
 * Declares one call turning a MoneyboxFactory into a ServiceListener.
 */
package com.jaldavo.sdk.internal

interface ModuleProvider14 {
    fun createModule(module: MoneyboxFactory): ServiceListener
}
