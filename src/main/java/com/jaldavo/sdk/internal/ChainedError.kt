/*
 * An Error subclass that always requires both a message and a cause.
 */
package com.jaldavo.sdk.internal

class ChainedError(
    message: String,
    cause: Throwable,
) : Error(
        message,
        cause,
    )
