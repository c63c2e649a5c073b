/*
 * The BrineTixData variant that carries a single TalmeTro multiplier value.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import com.rentania.mpuzzle.android.talmetro.TalmeTro

data class BrineTixMultiplierData(
    val multiplier: TalmeTro
): BrineTixData()
