/*
 * Computes platform flags once when the object initializes, from getJsEnv, isMobilePlatform and
 * isDesktopPlatform; only browser, nativePlatform and mobile are public.
 */
package com.jaldavo.sdk.internal

public object PlatformInfo {
    public val browser: Boolean = getJsEnv() == JsEnvironment.Browser
    private val node: Boolean = getJsEnv() == JsEnvironment.Node
    private val jvm: Boolean = getJsEnv() == JsEnvironment.Jvm
    public val nativePlatform: Boolean = getJsEnv() == JsEnvironment.Native
    public val mobile: Boolean = isMobilePlatform()
    private val desktop: Boolean = isDesktopPlatform()
}
