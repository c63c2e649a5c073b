/*
 * Contract for a games sign-in client: login state and player changes come as Rx subjects, and the
 * server auth code comes as a Single that may be empty.
 */
package app.auth

import android.app.Activity
import com.google.android.gms.games.Player
import functional.Optional
import io.reactivex.subjects.Subject
import io.reactivex.Single

/**
 * Interface that provides login state and client
 **/
interface GamesSignInClient {

    val loginState : Subject<Boolean>

    val playerProfile: Subject<Optional<Player>>

    fun getServerAuthCode(): Single<Optional<String>>

    val isConnected : Boolean

    fun initialize(activity : Activity)

    fun login()

    fun logOut()
}
