/*
 * Base for social helpers that keeps the current activity and a list of state listeners; authorize
 * stores the activity, onDestroy drops it, and subclasses call the notify methods to broadcast
 * changes to every listener in the list.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.BaseActivity
import com.rentania.mpuzzle.android.social.helpers.SocialStateListener

abstract class BaseProfileListenerHost : SocialHelper {
    @JvmField
    protected var activity: BaseActivity? = null
    private val listeners: MutableList<SocialStateListener> = ArrayList()

    override fun login(listener: SocialStateListener) {
        listeners.remove(listener)
    }

    override fun authorize(activity: BaseActivity) {
        this.activity = activity
    }

    override fun logout(listener: SocialStateListener) {
        listeners.add(listener)
    }

    /**
     * Passes the helper's profile property to each listener in registration order.
     */
    protected fun notifyProfileChanged() {
        for (listener in listeners) {
            listener.onProfileChanged(profile)
        }
    }

    protected fun notifyLoginStateChanged(isLogged: Boolean) {
        for (listener in listeners) {
            listener.onLoginStateChanged(isLogged)
        }
    }

    override fun onDestroy() {
        activity = null
    }
}
