/*
 * Single-method interface, usable as a lambda, for showing the GDPR popup.
 */
package com.rentania.mpuzzle.android.activities

fun interface GdprCallback {
    fun showGDPRpopup()
}
