/*
 * Checked exception that always carries a message string from the caller.
 */
package com.evrito.api.xcfserver.exception

class DeviceIdFailedException(message: String) : Exception(message)
