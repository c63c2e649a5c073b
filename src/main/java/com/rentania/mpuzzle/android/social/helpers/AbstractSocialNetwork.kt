package com.rentania.mpuzzle.android.social.helpers

import io.reactivex.Single
import android.content.Intent
import com.rentania.mpuzzle.android.activities.BaseActivity
import java.io.File

abstract class AbstractSocialNetwork : SocialNetwork {
    /**
     * Set in onCreate and cleared in onDestroy; null outside that span, so subclasses must check
     * it.
     */
    protected var activity: BaseActivity? = null
    /**
     * Listeners are notified in the order added; adding one twice notifies it twice, and remove
     * drops one occurrence.
     */
    private val listeners = ArrayList<SocialStateListener>()

    protected fun notifyProfileChanged() {
        // A listener must not add or remove listeners inside its callback; changing the list
        // mid-loop throws ConcurrentModificationException.
        for (listener in listeners) {
            listener.profileChanged(profile)
        }
    }

    override fun addStateListener(listener: SocialStateListener) {
        listeners.add(listener)
    }

    protected fun notifyFbStateChanged(isLogged: Boolean) {
        for (listener in listeners) {
            listener.fbStateChanged(isLogged)
        }
    }

    override fun onCreate(activity: BaseActivity) {
        this.activity = activity
    }

    override fun onDestroy() {
        activity = null
    }

    override fun removeStateListener(listener: SocialStateListener) {
        listeners.remove(listener)
    }

    abstract override val isLogged: Boolean
    abstract override val token: String?
    abstract override val profile: SocialProfile?
    abstract override val friends: Single<List<String>>
    abstract override fun isFriend(userId: String): Boolean
    abstract override val networkName: String?
    abstract override val isEnabled: Boolean
    abstract override fun logIn(source: SocialSource)
    abstract override fun shareImage(file: File, source: SocialSource)
    abstract override fun shareVideo(file: File, text: String, source: SocialSource)
    abstract override fun showFriendInviteDialog(message: String)
    abstract override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    abstract override fun logOut()
}
