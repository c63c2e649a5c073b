/*
 * Exception whose message quotes the failing status text of a login command.
 */
package com.evrito.api.loginserver

class LoginCommandException(status: String) : Exception("Login command failed: status $status")
