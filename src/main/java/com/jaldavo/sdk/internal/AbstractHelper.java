/*
 * Declares an empty abstract base class with no members, which cannot be instantiated directly.
 */
package com.jaldavo.sdk.internal;

public abstract class AbstractHelper {
}
