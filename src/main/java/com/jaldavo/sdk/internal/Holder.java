/*
 * A final class with no members, in the internal package.
 */
package com.jaldavo.sdk.internal;

public final class Holder {
}
