/*
 * Builds random names: "Player_" plus a four-character suffix of three digits and one lowercase
 * letter, in shuffled order.
 */
package com.rentania.mpuzzle.android.tournament

import kotlin.random.Random

/**
 * Generates random player names.
 */
object PlayerNameGenerator {
    private val DIGITS = '0'..'9'
    private val LETTERS = 'a'..'z'

    private fun randomDigit(): Char {
        return DIGITS.random(Random.Default)
    }

    private fun randomLetter(): Char {
        return LETTERS.random(Random.Default)
    }

    private fun randomSuffix(): String {
        val digits = charArrayOf(randomDigit(), randomDigit(), randomDigit(), randomLetter())
        digits.shuffle()
        return String(digits)
    }

    /**
     * A new suffix is drawn on every read, so repeated reads may return different names.
     */
    val randomName: String
        get() = "Player_" + randomSuffix()
}
