/*
 * IOException subtype with no message or cause, so callers can only tell it apart by its type.
 */
package com.evrito.api.xcfserver.exception

import java.io.IOException

class DeviceRegistrationException : IOException()
