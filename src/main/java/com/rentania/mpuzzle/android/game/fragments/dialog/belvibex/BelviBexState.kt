package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex

import java.io.Serializable

/**
 * Both fields are var and may change in place. selectedBelviBexId may be null.
 */
data class BelviBexState(var step: BelviBexStep, var selectedBelviBexId: String?) :
    Serializable
