/*
 * Unchecked exception for a pack whose puzzle count differs from the expected count.
 */
package com.rentania.mpuzzle.android.market.downloader

class BrokenPackageException(
    productCode: String,
    needPuzzlesAmount: Int,
    realPuzzlesAmount: Int
) : RuntimeException(
    "package $productCode is broken. Need $needPuzzlesAmount puzzles, but real puzzles amount is $realPuzzlesAmount"
)
