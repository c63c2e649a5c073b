/*
 * One-shot commands the how-to view model sends to its dialog.
 */
package com.evrito.feature.sollavex.presentation.howto

sealed interface SollaVexHowToAction {
    data object Close : SollaVexHowToAction
}
