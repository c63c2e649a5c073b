/*
 * Plain Exception subclass that only requires a message string.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

class SubscribeException(message: String) : Exception(message)
