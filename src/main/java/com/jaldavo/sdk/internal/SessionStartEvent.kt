package com.jaldavo.sdk.internal

/**
 * Has no payload of its own. Only the SESSION_START request type distinguishes it.
 */
class SessionStartEvent : CommandWrapper(RequestType2.SESSION_START)
