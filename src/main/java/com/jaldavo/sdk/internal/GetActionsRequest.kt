/*
 * Request for the in.get_actions call, which adds orientation, app type and language under Gson
 * field names.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class GetActionsRequest(
	appVersion: String,
	platform: String,
	@SerializedName("orientation")
	private val orientation: String,
	@SerializedName("app_type")
	private val appType: String,
	@SerializedName("lang")
	private val lang: String
) : AppVersionInfo("in.get_actions", appVersion, platform)
