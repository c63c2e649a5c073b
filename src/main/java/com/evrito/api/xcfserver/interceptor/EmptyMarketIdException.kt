/*
 * IOException subtype with no message, so callers can only tell it apart by its type.
 */
package com.evrito.api.xcfserver.interceptor

import java.io.IOException

class EmptyMarketIdException : IOException()
