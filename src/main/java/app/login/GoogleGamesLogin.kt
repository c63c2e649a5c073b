/*
 * Wraps Play Games sign-in and publishes its result through two BehaviorSubjects, which replay
 * their latest value to new subscribers: loginState starts at false and playerProfile starts
 * empty. initialize must run first, since it stores the activity that login and getServerAuthCode
 * need; without it, login does nothing and the auth code comes back empty. The silent check in
 * initialize and an explicit login both go through handleAuthentication. On success it loads the
 * current player, stores it, emits, and notifies MainComponent. logOut clears only this object's
 * state and emits the signed-out values.
 */
package app.login

import io.reactivex.Single
import timber.log.Timber
import android.app.Activity
import android.content.Context
import app.auth.GamesSignInClient
import app.di4.MainComponent
import com.google.android.gms.games.AuthenticationResult
import com.google.android.gms.games.PlayGames
import com.google.android.gms.games.PlayGamesSdk
import com.google.android.gms.games.Player
import com.google.android.gms.tasks.Task
import com.evrito.feature.remotelogger.LogLevel2
import com.evrito.feature.remotelogger.RemoteLogger
import functional.Optional
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.Executor

class GoogleGamesLogin(
    val appContext: Context,
    val logger: RemoteLogger
) : GamesSignInClient {

    /**
     * Set by initialize and used for every later SDK client call.
     */
    private var activity: Activity? = null
    /**
     * Non-null means connected; isConnected reads only this field.
     */
    private var player: Player? = null

    override val loginState: Subject<Boolean> = BehaviorSubject.createDefault(false)
    override val playerProfile: Subject<Optional<Player>> = BehaviorSubject.createDefault(Optional.empty())

    /**
     * Never errors: it succeeds with an empty Optional when there is no activity or the request
     * fails. The failure listener only logs.
     */
    override fun getServerAuthCode(): Single<Optional<String>> = Single.create { emitter ->
        val activity = activity
        if (activity != null) {
            PlayGames.getGamesSignInClient(activity)
                .requestServerSideAccess("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com", false)
                // Delivered on the thread that completes the task: GoogleSession.token waits for it
                // holding the login lock, which the main thread may be waiting for.
                .addOnCompleteListener(Executor { it.run() }) { authTask ->
                    if (authTask.isSuccessful) {
                        emitter.onSuccess(Optional.of(authTask.result))
                    } else {
                        emitter.onSuccess(Optional.empty())
                    }
                }
                .addOnFailureListener {
                    logger.log(LogLevel2.ERROR, LOG_TAG, it)
                }
        } else {
            emitter.onSuccess(Optional.empty())
        }
    }

    override fun initialize(activity: Activity) {
        this.activity = activity
        // The SDK is initialized before the first client call below.
        PlayGamesSdk.initialize(appContext)
        // Silent check for a user who is already signed in, handled the same way as an explicit
        // login.
        PlayGames.getGamesSignInClient(activity).isAuthenticated
            .addOnCompleteListener { task -> handleAuthentication(task, activity) }
    }

    override val isConnected: Boolean get() = this.player != null

    override fun logOut() {
        player = null
        playerProfile.onNext(Optional.empty())
        loginState.onNext(false)
    }

    override fun login() {
        val activity = activity ?: return
        PlayGames.getGamesSignInClient(activity).signIn()
            .addOnCompleteListener { task -> handleAuthentication(task, activity) }
            .addOnFailureListener { logger.log(LogLevel2.ERROR, LOG_TAG, it) }
    }

    private fun handleAuthentication(task: Task<AuthenticationResult>, activity: Activity) {
        // A failed task and an unauthenticated result both emit false. On success, loginState
        // stays unchanged until the player has loaded.
        if(task?.isSuccessful == true && task.result.isAuthenticated) {
            PlayGames.getPlayersClient(activity).currentPlayer
                .addOnCompleteListener {
                    onCurrentPlayerLoaded(it)
                }
                .addOnFailureListener { logPlayerError(it) }
        } else {
            loginState.onNext(false)
            logger.log(LogLevel2.ERROR, LOG_TAG, "auth error")
        }
    }

    private fun onCurrentPlayerLoaded(playerTask: Task<Player>) {
        if (playerTask.isSuccessful) {
            onPlayerConnected(playerTask.result)
        } else {
            loginState.onNext(false)
            // Logs the task's exception when there is one, otherwise a fixed message.
            playerTask.exception?.let {
                logger.log(LogLevel2.ERROR, LOG_TAG, it)
            } ?: logger.log(LogLevel2.ERROR, LOG_TAG, "playerTask fail")
        }
    }

    private fun logPlayerError(e: Exception) {
        logger.log(LogLevel2.ERROR, LOG_TAG, e)
    }

    /**
     * The player is stored before the subjects emit, so subscribers calling isConnected() already
     * see true. appContext must implement MainComponent or the cast throws.
     */
    private fun onPlayerConnected(player: Player) {
        this.player = player
        playerProfile.onNext(Optional.of(player))
        loginState.onNext(true)
        Timber.d("googleGames connected: $player")
        (appContext as MainComponent).login()
    }

    companion object{
        /**
         * Tag for every remote logger entry this class writes.
         */
        private const val LOG_TAG = "GoogleLogin"
    }
}
