/*
 * Each of the three constants carries its uppercase HTTP verb string.
 */
package com.jaldavo.sdk.internal

// Supported HTTP methods.
public enum class HttpMethod3(public val networkName: String) {
    Get("GET"),
    Post("POST"),
    Head("HEAD");
}
