package com.jaldavo.sdk.internal

import com.evrito.api.loginserver.LoginCommand

/**
 * Request of type [LoginCommand.GET_AGREEMENTS].
 */
internal class GetAgreementsRequest : CommandWrapper(LoginCommand.GET_AGREEMENTS)
