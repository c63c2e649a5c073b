/*
 * Declares an empty final class: no fields, no methods and no resource ids.
 */
package com.jaldavo.sdk.internal;

public final class ReservedResIds {
}
