/*
 * Declares an open, generic ValueHolder3 class with no members of its own.
 */
package com.jaldavo.sdk.internal

open class ValueHolder3<T>
