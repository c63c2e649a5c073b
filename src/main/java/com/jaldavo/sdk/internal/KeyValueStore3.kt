/*
 * Suspending save and load of a single string value; load may return null.
 */
package com.jaldavo.sdk.internal

interface KeyValueStore3 {

    suspend fun saveValue(value: String)

    suspend fun loadValue(): String?
}
