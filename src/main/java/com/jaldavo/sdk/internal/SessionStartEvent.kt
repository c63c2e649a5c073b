package com.jaldavo.sdk.internal

import com.evrito.api.loginserver.LoginCommand

/**
 * Has no payload of its own. Only the SESSION_START request type distinguishes it.
 */
class SessionStartEvent : CommandWrapper(LoginCommand.SESSION_START)
