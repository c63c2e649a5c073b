package com.rentania.mpuzzle.android.game.fragments.dialog

/**
 * Implemented by the parent fragment of the downloaded product delete confirmation.
 */
interface ProductDownloadDeleteListener {
    fun onProductDownloadDeleteConfirmed(productCode: String)
}
