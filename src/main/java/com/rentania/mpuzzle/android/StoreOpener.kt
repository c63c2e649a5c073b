/*
 * Single-method contract for objects that open a store; UriStoreOpener implements it.
 */
package com.rentania.mpuzzle.android

interface StoreOpener {
    fun openStore()
}
