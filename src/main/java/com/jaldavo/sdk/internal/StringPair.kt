/*
 * Holds two strings named color1 and color2, with no checks or formatting.
 */
package com.jaldavo.sdk.internal

class StringPair(val color1: String, val color2: String)
