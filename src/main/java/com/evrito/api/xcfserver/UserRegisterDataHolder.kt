/*
 * Exposes one mutable, nullable XsfUserRegisterData slot for reading and replacing.
 */
package com.evrito.api.xcfserver

interface UserRegisterDataHolder {
    var userRegisterData: XsfUserRegisterData?
}
