/*
 * Stores the cross-auth user registration data as JSON in a preferences store named
 * cross_auth_prefs, so it can be used as a UserRegisterDataHolder.
 */
package com.rentania.mpuzzle.android.crossauth

import android.content.Context
import com.rentania.mpuzzle.android.constansts.Settings2
import com.google.gson.reflect.TypeToken
import com.evrito.api.xcfserver.UserRegisterDataHolder
import com.evrito.api.xcfserver.XsfUserRegisterData

class CrossAuthStorage(context: Context) : UserRegisterDataHolder {

    private val prefs by lazy {
        Settings2(context, "cross_auth_prefs")
    }

    /**
     * Each read deserializes the value from storage again and each write serializes it right away;
     * the store itself is only created on first access.
     */
    override var userRegisterData: XsfUserRegisterData?
        get() = prefs.loadFromJson(KEY_USER_REGISTER_DATA, object : TypeToken<XsfUserRegisterData>() {})
        set(value) {
            prefs.saveAsJson(KEY_USER_REGISTER_DATA, value)
        }

    companion object {
        private const val KEY_USER_REGISTER_DATA = "xsf_user_register_data"
    }
}
