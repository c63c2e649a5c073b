/*
 * Wraps a throwable in a TaggedException carrying the tag "ANRException".
 */
package com.rentania.mpuzzle.android

class ANRException(throwable: Throwable) : TaggedException(throwable, "ANRException")
