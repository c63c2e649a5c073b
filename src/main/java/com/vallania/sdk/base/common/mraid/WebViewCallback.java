/*
 * Marker interface with no methods; this package casts it to ControllerCallback.
 */
package com.vallania.sdk.base.common.mraid;

public interface WebViewCallback {

}
