/*
 * Holds the secret version sent with requests and the signing value.
 */
package app.api

data class SecretStorage(
    val secretKey: String,
    val secretKeyVal: String
)
