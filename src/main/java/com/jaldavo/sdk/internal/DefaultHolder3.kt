/*
 * Declares a singleton object with no members or state.
 */
package com.jaldavo.sdk.internal

internal object DefaultHolder3
