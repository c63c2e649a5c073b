/*
 * Declares an internal class with no members, state or behaviour.
 */
package com.jaldavo.sdk.internal

internal class EmptyHolder25
