/*
 * An exception with a fixed message for a puzzle that cannot continue.
 */
package com.rentania.mpuzzle.android.continuesystem

class ContinueException : Exception("Can't continue puzzle")
