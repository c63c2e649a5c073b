/*
 * Declares four named policies; what each one means is decided by the code that reads it.
 */
package com.jaldavo.sdk.internal

enum class ExistingWorkPolicy {
    REPLACE,

    KEEP,

    APPEND,

    APPEND_OR_REPLACE
}
