/*
 * Exception carrying a numeric failure code, which also forms its message.
 */
package com.evrito.api.xcfserver.exception

class XsfActionFailedException(private val code: Int) : Exception("code : $code")
