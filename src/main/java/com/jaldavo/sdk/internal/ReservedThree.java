/*
 * A final class with an empty body and no members.
 */
package com.jaldavo.sdk.internal;

public final class ReservedThree {
}
