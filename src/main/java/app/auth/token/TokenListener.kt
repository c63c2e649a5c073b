/*
 * Receives the token, device key and login details from a successful device login.
 */
package app.auth.token

import com.evrito.api.loginserver.MultiLoginResult
import java.io.IOException

interface TokenListener {
    @Throws(IOException::class)
    fun onNewToken(token: String, deviceKey: String, loginResult: MultiLoginResult)
}
