/*
 * Sealed root of shop targets; its subclasses must share this package and module.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

sealed class ShopDestination
