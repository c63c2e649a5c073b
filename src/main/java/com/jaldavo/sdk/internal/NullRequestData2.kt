/*
 * Stateless singleton whose only custom behaviour is a fixed toString.
 */
package com.jaldavo.sdk.internal

object NullRequestData2 {

    override fun toString() = "coil.request.NullRequestData"
}
