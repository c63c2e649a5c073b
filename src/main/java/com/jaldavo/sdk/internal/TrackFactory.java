/*
 * Declares a single method that builds a Track from RequestParams.
 */
package com.jaldavo.sdk.internal;

public interface TrackFactory {
    Track create(RequestParams requestParams);
}
