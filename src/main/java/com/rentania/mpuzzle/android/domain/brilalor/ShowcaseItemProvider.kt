/*
 * Contract for a suspending lookup of an optional AccountSinglePuzzle, invoked like a function.
 */
package com.rentania.mpuzzle.android.domain.brilalor

import com.rentania.mpuzzle.android.showcase.AccountSinglePuzzle

interface ShowcaseItemProvider {
    suspend operator fun invoke(): AccountSinglePuzzle?
}
