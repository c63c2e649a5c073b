/*
 * Declares an internal singleton object that has no members or state.
 */
package com.jaldavo.sdk.internal

internal object NoOpHolder3
