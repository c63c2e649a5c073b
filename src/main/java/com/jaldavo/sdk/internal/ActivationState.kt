/*
 * Enum of two activation states, each with an integer id; findById returns null for unknown ids.
 */
package com.jaldavo.sdk.internal

enum class ActivationState(val id: Int) {
    INIT(0),
    ACTIVE(1);

    companion object {
        fun findById(id: Int): ActivationState? {
            return ActivationState.values().find { it.id == id }
        }
    }
}
