/*
 * Wraps one or more commands in a Gson-serializable request that also carries a freshly generated
 * nonce as its salt.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class BatchRequest(
    @field:SerializedName("commands") private val commands: List<Command>
) {
    constructor(command: Command) : this(listOf(command))

    @field:SerializedName("salt") private val salt: String = TokenUtils.instance.generateNonce()
}
