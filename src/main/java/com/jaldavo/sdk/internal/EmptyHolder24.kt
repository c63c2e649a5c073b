/*
 * Declares an empty class with no members, state or behavior.
 */
package com.jaldavo.sdk.internal

class EmptyHolder24
