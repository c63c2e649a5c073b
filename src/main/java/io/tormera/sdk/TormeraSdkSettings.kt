/*
 * Mutable holder for an optional user identifier, null until assigned.
 */
package io.tormera.sdk

class TormeraSdkSettings {
    var userIdentifier: String? = null
}
