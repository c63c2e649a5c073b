/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.jaldavo.sdk.internal

abstract class AbstractPlaceholder
