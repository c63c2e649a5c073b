/*
 * Maps integer ids 0, 1 and 2 to collection states; fromId returns null for any other id.
 */
package com.jaldavo.sdk.internal

// Состояние доступности сбора
enum class CollectionStatus(private val id: Int) {
    NOT_AVAILABLE(0),
    AVAILABLE(1),
    COLLECTED(2);

    companion object {
        fun fromId(id: Int): CollectionStatus? = entries.firstOrNull { it.id == id }
    }
}
