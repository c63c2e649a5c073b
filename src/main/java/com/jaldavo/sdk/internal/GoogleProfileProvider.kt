/*
 * Adapts a GamesSignInClient to GoogleGamesService. On construction it subscribes to the client's
 * signed-in state and current player, doing the work on the io scheduler and delivering results on
 * the Android main thread. Sign-in changes go to every registered ProfileListener as booleans.
 * Player updates are cached and turned into a UserProfile before being broadcast. Only listeners
 * registered when a delivery arrives receive it, because nothing is replayed; later callers can
 * poll getProfile, isConnected or getToken.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import android.net.Uri
import com.google.android.gms.games.Player
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
internal class GoogleProfileProvider(private val googleLogin: GamesSignInClient) : GoogleGamesService {

    // Источник данных
    private var player: Player? = null

    // Признак включения провайдера
    private val enabled = true

    private val listeners = mutableListOf<ProfileListener>()

    init {
        googleLogin.getSignedInState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { notifyLogged(it) }

        googleLogin.getCurrentPlayer2()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { profile ->
                if (profile.isPresent) {
                    // An empty result leaves the previously cached player in place, so getProfile
                    // and this broadcast keep reporting it.
                    player = profile.get()
                }

                val uiProfile = getProfile()

                notifyProfile(uiProfile)
            }
    }

    /**
     * Функция, которая оповещает подписчиков по авторизации
     */
    private fun notifyLogged(logged: Boolean) {
        for (listener in listeners) {
            listener.onLoginStateChanged(logged)
        }
    }

    /**
     *  Функция, которая оповещает подписчиков по профилю
     */
    private fun notifyProfile(profile: UserProfile?) {
        for (listener in listeners) {
            listener.onProfileChanged(profile)
        }
    }

    override fun isConnected(): Boolean {
        return googleLogin.isConnected()
    }

    override fun removeListener(listener: ProfileListener) {
        listeners.remove(listener)
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun connect() {
        googleLogin.disconnect()
    }

    override fun addListener(listener: ProfileListener) {
        listeners.add(listener)
    }

    override fun getProfile(): UserProfile? {
        player?.let {
            // A missing icon URL gives a profile with a null photo rather than failing.
            val photoUrl = it.iconImageUrl?.let { url -> Uri.parse(url) }
            return UserProfile(it.displayName, photoUrl, it.playerId)
        }
        return null
    }

    override fun getToken(): String? {
        // Reads the token flow's current value synchronously. An empty Optional maps to null.
        val optional = googleLogin.getAuthTokenFlow().currentValue()
        if (optional.isPresent) {
            return optional.get()
        }
        return null
    }
}
