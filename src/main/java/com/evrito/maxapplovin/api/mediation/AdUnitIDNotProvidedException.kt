/*
 * Unchecked exception carrying only a caller-supplied message, so callers need not declare it.
 */
package com.evrito.maxapplovin.api.mediation

class AdUnitIDNotProvidedException(message: String) : RuntimeException(message)
