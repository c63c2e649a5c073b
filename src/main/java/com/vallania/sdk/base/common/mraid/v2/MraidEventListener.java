/*
 * Declares a listener interface with no methods, so implementing it requires nothing.
 */
package com.vallania.sdk.base.common.mraid.v2;

public interface MraidEventListener {
}
