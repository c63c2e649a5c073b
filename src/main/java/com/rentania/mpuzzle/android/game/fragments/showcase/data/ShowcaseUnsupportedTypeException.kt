/*
 * An Exception subclass with no message, cause or fields of its own.
 */
package com.rentania.mpuzzle.android.game.fragments.showcase.data

class ShowcaseUnsupportedTypeException : Exception()
