/*
 * Declares no methods, so implementing it adds only a type.
 */
package com.jaldavo.sdk.internal;

public interface Marker15 {
}
