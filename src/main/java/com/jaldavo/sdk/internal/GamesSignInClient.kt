/*
 * Sign-in contract that takes an Activity and offers disconnect, a connection flag, player and
 * signed-in state streams, and a one-shot auth token that may be empty.
 */
package com.jaldavo.sdk.internal

import android.app.Activity

import com.google.android.gms.games.Player
import io.reactivex.Single

interface GamesSignInClient {

    fun signIn(activity: Activity)

    fun disconnect()

    val isConnected: Boolean
    val currentPlayer: ClickSubject<Optional<Player>>
    val signedInState: ClickSubject<Boolean>
    val authTokenFlow: Single<Optional<String>>

}
