/*
 * Gson reads the JSON event object into a SollaVexDto status response.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.sollavex.SollaVexDto

internal data class SollaVexProgressResponse (@SerializedName("event") val event: SollaVexDto) : StatusResponse()
