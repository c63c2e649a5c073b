package com.rentania.mpuzzle.android.showcase

/**
 * Pairs a puzzle image with its coin price and the coins already spent on it.
 */
data class SinglePuzzleImageByCoins(
        val image: SinglePuzzle,
        // цена в монетах
        val coins: Int,
        // потраченно монет на открытие
        val coinsSpent: Int
)
