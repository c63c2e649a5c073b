/*
 * Builds names of the form Player_ plus four characters: three random digits and one random
 * lowercase letter in shuffled order, for example Player_4a17.
 */
package com.jaldavo.sdk.internal

internal object PlayerNameGenerator {
    private val digitRange = '0'..'9'
    private val letterRange = 'a'..'z'
    fun generateName(): String {
        return "Player_${randomSuffix()}"
    }

    private fun randomSuffix(): String {
        val array = charArrayOf(
            randomDigit(),
            randomDigit(),
            randomDigit(),
            randomLetter()
        )
        // Shuffling puts the letter at any of the four positions while keeping exactly three
        // digits.
        array.shuffle()

        return String(array)
    }

    private fun randomLetter(): Char {
        return letterRange.random(PlatformTransition.Default)
    }

    private fun randomDigit(): Char {
        return digitRange.random(PlatformTransition.Default)
    }
}
