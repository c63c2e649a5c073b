/*
 * Pairs a LoginCommand with its status string and an optional body whose type is covariant in
 * ResponseBody.
 */
package api.response

import com.evrito.api.loginserver.LoginCommand

data class ResponseCommand<out T: ResponseBody>(
    val command: LoginCommand,
    val status: String,
    val body: T?
    ) {

    val isSuccess: Boolean
        get() { return status == "ok" }

}
