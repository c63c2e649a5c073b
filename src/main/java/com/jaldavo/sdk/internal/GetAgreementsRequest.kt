package com.jaldavo.sdk.internal

import com.evrito.api.loginserver.LoginCommand
import api.Command

/**
 * Request of type [LoginCommand.GET_AGREEMENTS].
 */
internal class GetAgreementsRequest : Command(LoginCommand.GET_AGREEMENTS)
