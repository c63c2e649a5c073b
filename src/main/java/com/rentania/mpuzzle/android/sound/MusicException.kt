/*
 * Exception subclass with no message, cause or fields of its own.
 */
package com.rentania.mpuzzle.android.sound

class MusicException : Exception()
