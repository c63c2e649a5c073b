/*
 * Exception tagged with a Type. Each Type keeps a string resource id, and description() looks up
 * that text through the given Context's resources only when called, so no text is resolved when
 * the exception is built.
 */
package io.tormera.sdk

import android.content.Context

import androidx.annotation.Keep

import core.R
import core.beautifyName

@Keep
class InitError(val type: Type, message: String? = null) : Exception(message) {

    @Keep
    enum class Type(private val descriptionId: Int) {
        INVALID_API_KEY(R.string.init_error_invalid_api_key_format),
        INVALID_API_KEY_FOR_BUNDLE_ID(R.string.init_error_invalid_api_key_for_bundle_id),
        NO_ADS_AVAILABLE(R.string.init_error_invalid_ads),
        INVALID_RESPONSE(R.string.init_error_invalid_response),
        INTERNAL_ERROR(R.string.init_error_internal_error);

        internal val nameBeautified = beautifyName(name)

        fun description(context: Context): String = context.resources.getString(descriptionId)
    }
}
