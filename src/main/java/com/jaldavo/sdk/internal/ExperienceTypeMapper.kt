/*
 * Converts ExpSource values to fixed string keys and back. fromKey throws RuntimeException for any
 * string that is not one of the two keys.
 */
package com.jaldavo.sdk.internal

internal class ExperienceTypeMapper {
    fun toKey(type: ExpSource): String = when (type) {
        ExpSource.SOLVE_PUZZLE -> "solve_puzzle"
        ExpSource.SERVER_EXP -> "server_exp"
    }

    /**
     * Matching is exact, so a key that differs only in letter case also throws.
     */
    fun fromKey(type: String): ExpSource = when (type) {
        "solve_puzzle" -> ExpSource.SOLVE_PUZZLE
        "server_exp" -> ExpSource.SERVER_EXP
        else -> throw RuntimeException("unknown ExperienceType")
    }

    companion object
}
