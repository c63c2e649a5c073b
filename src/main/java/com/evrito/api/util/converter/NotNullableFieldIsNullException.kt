/*
 * An IOException type whose message defaults to an empty string when omitted.
 */
package com.evrito.api.util.converter

import java.io.IOException

class NotNullableFieldIsNullException(message: String = "") : IOException(message)
