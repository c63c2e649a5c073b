/*
 * Four deferral levels, declared in order from IGNORED to IMMINENT.
 */
package com.jaldavo.sdk.internal

enum class DeferralLevel {
    IGNORED,

    SCHEDULED,

    DEFERRED,

    IMMINENT
}
