/*
 * Holds one Gson-mapped ad verification entry; since every property has a default, Kotlin adds a
 * no-arg constructor, so absent JSON keys keep these defaults.
 */
package io.oblatec.sdk.internal.data

import com.google.gson.annotations.SerializedName

internal data class AdVerification(
    @SerializedName("javascript_resource")
    val javascriptResource: JavascriptResource = JavascriptResource(),
    @SerializedName("vendor")
    val vendor: String = "",
    @SerializedName("verification_parameters")
    val verificationParameters: String = "",
)
