/*
 * Declares an internal class with no members.
 */
package com.jaldavo.sdk.internal

internal class InternalStub {
}
