/*
 * Base class for social network integrations that holds the current activity between onCreate and
 * onDestroy and passes login and profile changes to registered listeners. Subclasses supply the
 * network-specific login, sharing and friend calls, and call the protected notify methods when
 * their state changes.
 */
package com.rentania.mpuzzle.android.social.helpers

import io.reactivex.Single
import android.content.Intent
import com.rentania.mpuzzle.android.activities.BaseActivity
import com.rentania.mpuzzle.android.social.objects.SoUserFriend
import java.io.File

abstract class AbstractSocialNetwork : SocialNetwork {
    @JvmField
    protected var activity: BaseActivity? = null
    /**
     * A plain list: a listener added twice is notified twice, and remove drops only one
     * occurrence.
     */
    private val listeners = ArrayList<SocialStateListener>()

    protected fun notifyProfileChanged() {
        for (listener in listeners) {
            // getProfile is called again for each listener rather than once before the loop.
            listener.profileChanged(getProfile())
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

    abstract override fun isLogged(): Boolean
    abstract override fun getToken(): String?
    abstract override fun getProfile(): SocialProfile?
    abstract override fun getFriends(): Single<List<SoUserFriend>>
    abstract override fun isFriend(userId: String): Boolean
    abstract override fun getNetworkName(): String?
    abstract override fun isEnabled(): Boolean
    abstract override fun logIn(source: SocialSource)
    abstract override fun shareImage(file: File, source: SocialSource)
    abstract override fun shareVideo(file: File, text: String, source: SocialSource)
    abstract override fun showFriendInviteDialog(message: String)
    abstract override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    abstract override fun logOut()
}
