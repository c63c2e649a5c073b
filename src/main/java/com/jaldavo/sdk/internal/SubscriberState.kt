/*
 * Subscriber kinds with integer ids; fromId returns null for unknown ids such as 3.
 */
package com.jaldavo.sdk.internal

enum class SubscriberState(val id: Int) {
    NOT_SUBSCRIBER(0), EX_SUBSCRIBER(1), CANCELED_SUBSCRIBER(2);

    companion object {
        fun fromId(id: Int): SubscriberState? = values().find { it.id == id }
    }
}
