/*
 * Stage ids map to constants; fromId throws NoSuchElementException on an unknown id.
 */
package com.evrito.feature.sollavex.data

enum class SollaVexStage(val id: String) {
    CLEANUP("cleanup"),
    SELECT("select");

    companion object {
        fun fromId(id: String): SollaVexStage = entries.first { it.id == id }
    }
}
