/*
 * Session-start request with no arguments; only the SESSION_START command is sent.
 */
package api

import com.evrito.api.loginserver.LoginCommand

class SessionStartRequest : Command(LoginCommand.SESSION_START)
