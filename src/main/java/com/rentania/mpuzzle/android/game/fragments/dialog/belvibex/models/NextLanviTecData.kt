package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models

import app.puzzle.model.Product

/**
 * Pairs the promoted product with the isPlayables flag that LanviTecDataItem exposes.
 */
data class NextLanviTecData(
    val product: Product,
    val isPlayables: Boolean,
)
