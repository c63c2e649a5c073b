/*
 * Two-valued initialization outcome, either SUCCESS or FAILED, with no other states.
 */
package com.evtavio.sdk.data.enums

enum class InitializationStatus {
    SUCCESS, FAILED
}
