/*
 * Pairs a list of Card backgrounds with a mutable focusOnStart flag.
 */
package com.jaldavo.sdk.internal

data class BackgroundsData(val backgrounds: List<Card>, var focusOnStart: Boolean)
