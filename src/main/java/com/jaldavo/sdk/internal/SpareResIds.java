/*
 * Declares an empty final class with no members, so it holds no ids.
 */
package com.jaldavo.sdk.internal;

public final class SpareResIds {
}
