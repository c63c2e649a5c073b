/*
 * An IOException with a message, so handlers of I/O failures also catch it.
 */
package com.evrito.api.util.converter

import java.io.IOException

class NotJSONResponseException(message: String) : IOException(message)
