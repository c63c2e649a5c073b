/*
 * A Command built with LoginCommand.SESSION_START and no further data.
 */
package com.jaldavo.sdk.internal

import com.evrito.api.loginserver.LoginCommand
import api.Command

class SessionStartEvent : Command(LoginCommand.SESSION_START)
