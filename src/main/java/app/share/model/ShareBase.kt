/*
 * Sealed root of share models, letting when-expressions match subclasses exhaustively;
 * Java-serializable.
 */
package app.share.model

import java.io.Serializable

sealed class ShareBase(val productCode: String) : Serializable
