/*
 * Adapts a GamesSignInClient into an AuthProvider by forwarding login and logout to it. Two
 * streams subscribed at construction pass state on to registered listeners. Login-state values are
 * relayed unchanged. Profile values update the cached player, and then the profile built from it
 * is broadcast. Both streams subscribe on the io scheduler and deliver on the main thread, so the
 * listener callbacks run there.
 */
package login

import android.annotation.SuppressLint
import android.net.Uri
import app.auth.AuthListener
import app.auth.AuthProvider
import app.auth.GamesSignInClient
import app.auth.PlayerProfile
import com.google.android.gms.games.Player
import io.reactivex.schedulers.Schedulers
import functional.Optional
import io.reactivex.android.schedulers.AndroidSchedulers

@SuppressLint("CheckResult")
class GoogleSession(val googleLogin: GamesSignInClient) : AuthProvider {
  private var player: Player? = null
  private val listeners: MutableList<AuthListener> = ArrayList()

  override val isLogged: Boolean
    get() = googleLogin.isConnected

  override fun logIn() {
    googleLogin.login()
  }

  override fun logOut() {
    googleLogin.logOut()
  }

  override val token: String?
    get() {
    // Blocks the calling thread until the auth-code source emits; an empty optional becomes null.
    val optional = googleLogin.getServerAuthCode()
        .blockingGet()
    return if (optional.isPresent) {
      optional.get()
    } else null
  }

  /**
   * Rebuilt on each read from the cached player, so it stays null until a present player loads; a
   * null icon URL gives a null Uri.
   */
  override val profile: PlayerProfile?
    get() = player?.let { PlayerProfile(it.displayName, it.iconImageUrl?.let { iconImageUrl -> Uri.parse(iconImageUrl) }, it.playerId) }

  override fun addListener(listener: AuthListener) {
    listeners.add(listener)
  }

  override fun removeListener(listener: AuthListener) {
    listeners.remove(listener)
  }

  init {
    googleLogin.loginState
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { isConnected -> handleLoginState(isConnected!!) }
    googleLogin.playerProfile
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { playerOptional -> onPlayerLoaded(playerOptional) }
  }

  private fun handleLoginState(logged: Boolean) {
    notifyLoginStateChanged(logged)
  }

  private fun onPlayerLoaded(playerOptional: Optional<Player>) {
    // An empty optional keeps the previous player, yet listeners are still notified with the
    // current profile.
    if (playerOptional.isPresent) {
      player = playerOptional.get()
    }
    notifyProfileChanged(profile)
  }

  private fun notifyLoginStateChanged(logged: Boolean) {
    for (listener in listeners) {
      listener.loginStateChanged(logged)
    }
  }

  private fun notifyProfileChanged(profile: PlayerProfile?) {
    for (listener in listeners) {
      listener.profileChanged(profile)
    }
  }
}
