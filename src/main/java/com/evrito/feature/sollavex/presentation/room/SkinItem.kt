/*
 * Holds one skin step's name and its animations; the looping animation may be absent.
 */
package com.evrito.feature.sollavex.presentation.room

data class SkinItem(
    val step: Int,
    val skinName: String,
    val animation: String,
    val animationLoop: String?
)
