/*
 * Lists participant roles, and each role keeps its lowercase string form in value.
 */
package com.jaldavo.sdk.internal

enum class ParticipantRole(val value: String) {
    PARTNER("partner"),
    DONOR("donor")
}
