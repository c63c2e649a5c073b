/*
 * Two lists of sound strings, one for main sounds and one for reward sounds.
 */
package com.evrito.feature.sollavex.data

data class SollaVexSounds(
    val main: List<String>,
    val reward: List<String>
)
