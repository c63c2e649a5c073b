/*
 * Pairs a device uid and a user uid, with a custom string form.
 */
package com.jaldavo.sdk.internal

data class State2(
    val deviceUid: String,
    val userUid: String,
) {
    override fun toString(): String {
        return "XsfUserRegisterData(deviceUid=$deviceUid, userUid=$userUid)"
    }
}
