/*
 * Gives access to an OpenHelper delegate through a single getter.
 */
package com.jaldavo.sdk.internal

interface DelegateProvider {
    fun getDelegate(): OpenHelper
}
