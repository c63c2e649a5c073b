/*
 * Command built with LoginCommand.GET_BASIC_INFO that adds no fields of its own.
 */
package api

import com.evrito.api.loginserver.LoginCommand

class GetBasicInfoRequest : Command(LoginCommand.GET_BASIC_INFO)
