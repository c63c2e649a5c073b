/*
 * Launch arguments for the package selector; packageId and showcaseBlockId may be null.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

class PackageSelectorParams(
    val mode: PackageSelectorMode,
    val packageId: Long?,
    val showcaseBlockId: Long?,
    val startedPackageName: String,
    val singlePuzzlesPackageName: String,
    val isGiftBtnEnabled: Boolean
)
