/*
 * Declares an empty internal class that has no members or behavior.
 */
package com.jaldavo.sdk.internal

internal class Placeholder11
