/*
 * Holds one day checkpoint, with open and big flags.
 */
package com.evrito.feature.dailybonus.presentation.main

data class CheckpointModel(
    val day: Int,
    val isOpen: Boolean,
    val isBig: Boolean
)
