/*
 * Command built with LoginCommand.KEEP_ALIVE that adds no fields of its own.
 */
package api

import com.evrito.api.loginserver.LoginCommand

class KeepAliveRequest : Command(LoginCommand.KEEP_ALIVE)
