/*
 * Value holder contract with a value setter and with create and dispose hooks taken per
 * RestartScope.
 */
package com.jaldavo.sdk.internal

interface ScopedProvider {
    fun setValue(value: Any)
    fun create(scope: RestartScope, instance: Any?): DeferralLevel
    fun dispose(scope: RestartScope)
}
