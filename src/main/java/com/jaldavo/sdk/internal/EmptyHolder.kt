/*
 * Declares an internal class that has no members, state or behaviour.
 */
package com.jaldavo.sdk.internal

internal class EmptyHolder
