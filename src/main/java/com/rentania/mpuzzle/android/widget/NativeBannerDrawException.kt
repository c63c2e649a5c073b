/*
 * An Exception subclass that carries only a message string.
 */
package com.rentania.mpuzzle.android.widget

class NativeBannerDrawException(message: String) : Exception(message)
