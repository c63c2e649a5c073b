/*
 * Declares a public final class with no members, so it carries no state or behaviour.
 */
package com.jaldavo.sdk.internal;

public final class EmptyHolder18 {
}
