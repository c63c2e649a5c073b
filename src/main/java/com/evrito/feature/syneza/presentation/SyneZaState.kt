package com.evrito.feature.syneza.presentation

/**
 * Sealed, so the when in SyneZaScreen needs no else branch. A new state must be handled
 * there.
 */
sealed interface SyneZaState {
    data class Loaded(val url: String, val text: String) : SyneZaState
    data object Loading : SyneZaState
}
