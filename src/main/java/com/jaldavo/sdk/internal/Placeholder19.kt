/*
 * Declares an empty internal class with no members or behavior.
 */
package com.jaldavo.sdk.internal

internal class Placeholder19
