/*
 * Holds a device UID and a user UID together as one value.
 */
package com.evrito.api.xcfserver

data class XsfUserRegisterData(val deviceUid: String, val userUid: String) {
}
