/*
 * Stages with stable numeric ids; fromId scans the entries and returns null for any unknown id,
 * such as 5.
 */
package com.jaldavo.sdk.internal

enum class GameStage(val id: Int) {
    INIT(0),
    START(1),
    ACTIVE(2),
    FINISH_CONFIRM(3),
    FINISH(4);

    companion object {
        fun fromId(id: Int): GameStage? {
            return entries.find { it.id == id }
        }
    }
}
