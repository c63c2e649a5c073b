/*
 * Sealed, serializable root of this dialog's data kinds; BrineTixMultiplierData is one subclass.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import java.io.Serializable

sealed class BrineTixData: Serializable
