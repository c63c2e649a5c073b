/*
 * Declares an empty public class with no members or state.
 */
package com.jaldavo.sdk.internal

public class EmptyHolder14
