/*
 * Defines two priority levels, REGULAR and ATTENTION, with no extra data.
 */
package com.jaldavo.sdk.internal

enum class PriorityLevel {
    REGULAR,
    ATTENTION
}
