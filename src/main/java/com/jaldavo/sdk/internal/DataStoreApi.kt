/*
 * Declares one suspending update that maps the stored value to a new value and returns a value of
 * the same type.
 */
package com.jaldavo.sdk.internal

interface DataStoreApi<T : Any> {

    suspend fun transform(transform: suspend (T) -> T): T

}
