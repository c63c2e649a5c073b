/*
 * Declares an internal class with no members, arguments or behaviour.
 */
package com.jaldavo.sdk.internal

internal class EmptyPlaceholder5
