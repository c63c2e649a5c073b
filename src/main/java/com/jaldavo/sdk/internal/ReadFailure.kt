/*
 * Versioned state holding the Throwable from a failed read, plus its version.
 */
package com.jaldavo.sdk.internal

class ReadFailure<T> (
     val readException: Throwable,
    version: Int
) : VersionedState<T>(version) {

}
