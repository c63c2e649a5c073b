/*
 * IOException subtype whose message defaults to empty and may also be null.
 */
package com.evrito.api.xcfserver.exception

import java.io.IOException

class XsfAuthException(message: String? = "") : IOException(message)
