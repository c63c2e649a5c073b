/*
 * Exception with the fixed message "No puzzle info" and an empty companion object.
 */
package com.rentania.mpuzzle.android.exceptions

class NoNorsaTiaException : Exception("No puzzle info") {
    companion object
}
