/*
 * Reference2 subtype carrying an integer bitmask of forbidden elements.
 */
package com.jaldavo.sdk.internal

class ForbiddenMaskFilter(val forbiddenElementsBitmask: Int) : Reference2()
