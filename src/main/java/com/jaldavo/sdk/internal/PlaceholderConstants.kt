/*
 * Empty internal class with no members or behavior.
 */
package com.jaldavo.sdk.internal

internal class PlaceholderConstants
