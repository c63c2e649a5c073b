/*
 * No members are declared, so the class exists only as a type.
 */
package com.jaldavo.sdk.internal;

public final class ReservedMarkerG5 {
}
