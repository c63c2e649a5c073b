/*
 * Signs the user in to Play Games and publishes the outcome through two BehaviorSubjects,
 * signed-in state starting at false and current player starting empty. signIn2 stores the
 * activity, initializes the SDK and checks existing authentication; disconnect launches the
 * interactive signIn flow on that stored activity. Both paths end in handleAuthResult, which
 * fetches the player on success, and onPlayerConnected then updates the player field and both
 * subjects. getAuthTokenFlow depends on an earlier signIn2, since it asks the stored activity for
 * the server code.
 */
package com.jaldavo.sdk.internal

import android.app.Activity
import android.content.Context
import com.google.android.gms.games.AuthenticationResult
import com.google.android.gms.games.PlayGames
import com.google.android.gms.games.PlayGamesSdk
import com.google.android.gms.games.Player
import com.google.android.gms.tasks.Task
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * Менеджер авторизации сервисов Google
 */
internal class GoogleLoginManager(
    private val appContext: Context,
    private val logger: NewTypedLogger
): GamesSignInClient {
    /**
     * Set by signIn2 and reused by disconnect and requestServerAuthCode; while null, disconnect
     * does nothing and the token flow emits empty.
     */
    private var activity: Activity? = null

    /**
     * BehaviorSubject replays its latest value, so any later subscriber sees false until a player
     * is connected.
     */
    private val connectedSubject: ClickSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val playerSubject: ClickSubject<Optional<Player>> =
        BehaviorSubject.createDefault(Optional.empty())

    /**
     * Текущий игрок
     */
    private var player: Player? = null

    /**
     * Состояние входа
     */
    override val signedInState: ClickSubject<Boolean>
        get() = connectedSubject

    /**
     * Текущий играющий
     */
    override val currentPlayer2: ClickSubject<Optional<Player>>
        get() = playerSubject

    /**
     * Depends only on the player field, which onPlayerConnected sets and no code here clears.
     */
    override val isConnected: Boolean
        get() = player != null

    /**
     * Вход в сервис
     */
    override fun signIn2(activity: Activity) {
        this.activity = activity

        // Initialization happens on every signIn2 call, before any PlayGames client is requested.
        PlayGamesSdk.initialize(appContext)

        PlayGames
            .getGamesSignInClient(activity)
            .isAuthenticated
            .addOnCompleteListener { task ->
                handleAuthResult(task, activity)
            }
    }


    /**
     * Запустить flow процесса входа
     */
    override fun disconnect() {
        activity?.let {
            PlayGames
                .getGamesSignInClient(it)
                .signIn()
                .addOnCompleteListener { task ->
                    handleAuthResult(task, it)
                }
                .addOnFailureListener {
                    logger.log(LogLevel.ERROR, "GoogleLogin", it)
                }
        }
    }

    private fun handleAuthResult(task: Task<AuthenticationResult>, activity: Activity){
        // A failed task counts as unauthenticated, and task.result is read only after isSuccessful
        // is true.
        val isAuthenticated = (task.isSuccessful &&
                task.result.isAuthenticated)
        if (isAuthenticated) {
            PlayGames
                .getPlayersClient(activity)
                .currentPlayer
                .addOnCompleteListener { task -> onCurrentPlayerResult(this, task) }
                .addOnFailureListener {
                    logger.log(LogLevel.ERROR, "GoogleLogin", it)
                }
        }
        else
        {
            // Emits false even when false is already the latest value; the player field and player
            // subject stay unchanged.
            signedInState.onNext(false)
            logger.log(LogLevel.ERROR, "GoogleLogin", "auth error")
        }
    }


    /**
     * Takes the manager explicitly; a successful task passes its player on, and a failure emits
     * false and logs the exception if one exists.
     */
    private fun onCurrentPlayerResult(jx: GoogleLoginManager, playerTask: Task<Player>) {
        if (playerTask.isSuccessful) {
            jx.onPlayerConnected(playerTask.result)
        } else {
            jx.signedInState.onNext(false)
            if (playerTask.exception != null) {
                jx.logger.log(LogLevel.ERROR, "GoogleLogin", playerTask.exception!!)
            } else {
                jx.logger.log(LogLevel.ERROR, "GoogleLogin", "playerTask fail")
            }
        }
    }

    /**
     * Обработать подключение игрока
     */
    private fun onPlayerConnected(player: Player) {
        // The field is assigned before either subject emits, so subscribers reacting to true
        // already see isConnected as true.
        this.player = player
        currentPlayer2.onNext(Optional.get(player))
        signedInState.onNext(true)
        Logger.log("googleGames connected: $player")
        (appContext as AppComponent).dispose()
    }

    /**
     * Запросить серверный код доступа
     */
    override fun getAuthTokenFlow(): Single<Optional<String>> =
        Single.create { emitter ->
            requestServerAuthCode(this, emitter)
        }


    companion object {
        /**
         * With no stored activity the Single succeeds at once with empty; otherwise
         * onServerAuthCodeResult completes it, so these paths emit empty instead of an error.
         */
        private fun requestServerAuthCode(
            jx: GoogleLoginManager,
            emitter: ResultCallback8<Optional<String>>,
        ) {
            jx.activity?.let {
                PlayGames.getGamesSignInClient(it)
                    .requestServerSideAccess("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", false)
                    .addOnCompleteListener { task -> onServerAuthCodeResult(emitter, task) }
                    .addOnFailureListener {
                        jx.logger.log(LogLevel.ERROR, "GoogleLogin", it)
                    }
            } ?: emitter.onSuccess(Optional.empty())
        }

        private fun onServerAuthCodeResult(
            emitter: ResultCallback8<Optional<String>>,
            task: Task<String>,
        ) {
            if (task.isSuccessful) {
                // A successful task wraps its result; any failed task still completes the Single
                // with empty.
                emitter.onSuccess(Optional.get(task.result))
            } else {
                emitter.onSuccess(Optional.empty())
            }
        }
    }


}
