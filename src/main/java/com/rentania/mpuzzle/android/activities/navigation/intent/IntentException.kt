/*
 * Exception carrying only a message; its single constructor requires non-null text.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

class IntentException : Exception {
    constructor(message: String) : super(message)
}
