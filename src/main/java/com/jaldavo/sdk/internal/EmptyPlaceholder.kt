/*
 * Declares an internal class with no members, parameters or behavior.
 */
package com.jaldavo.sdk.internal

internal class EmptyPlaceholder
