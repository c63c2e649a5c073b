/*
 * Declares no members, so implementing it only adds this type to a class.
 */
package com.jaldavo.sdk.internal;

public interface MarkerInterface3 {
}
