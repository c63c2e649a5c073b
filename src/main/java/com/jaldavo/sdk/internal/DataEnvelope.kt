/*
 * Gson-mapped response whose data field comes from the JSON key data; reading it before parsing
 * throws.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class DataEnvelope : BaseResponse() {
    @SerializedName("data")
    lateinit var data: EnvelopeData
        private set
}
