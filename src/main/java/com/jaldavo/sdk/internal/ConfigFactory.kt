/*
 * Supplies an Auth by returning a new DefaultUserInfo on each call.
 */
package com.jaldavo.sdk.internal

class ConfigFactory {
    fun create(): Auth = DefaultUserInfo()
}
