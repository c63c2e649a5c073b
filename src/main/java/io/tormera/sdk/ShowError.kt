/*
 * Exception whose Type says why an ad could not be shown, with an optional message handed to
 * Exception. Each Type holds a string resource id that description() resolves through a Context,
 * plus a formatted name for internal use. publicShowError() rebuilds the error for public use,
 * folding the finer no-ad causes into NO_AD_AVAILABLE.
 */
package io.tormera.sdk

import core.NameFormatter
import core.StringIds
import android.content.Context
import androidx.annotation.Keep

@Keep
class ShowError(
    val type: Type,
    message: String? = null
) : Exception(message) {
    @Keep
    enum class Type(
        private val descriptionId: Int
    ) {
        NOT_INITIALIZED(StringIds.show_error_not_initialized),

        NO_AD_AVAILABLE(StringIds.show_error_no_ad_available),
        /**
         * NO_AD_DATA_LOADED, NO_AD_ASSETS_LOADED and NO_AD_CACHED reuse the no-ad-available text,
         * so all four show one message.
         */
        NO_AD_DATA_LOADED(StringIds.show_error_no_ad_available),
        NO_AD_ASSETS_LOADED(StringIds.show_error_no_ad_available),
        NO_AD_CACHED(StringIds.show_error_no_ad_available),
        ONLINE_ADS_DISABLED(StringIds.show_error_online_ads_disabled),
        OFFLINE_ADS_DISABLED(StringIds.show_error_offline_ads_disabled),

        MEDIA_FILE_NOT_FOUND(StringIds.show_error_media_file_not_found),
        MEDIA_PLAYER_ERROR(StringIds.show_error_media_player_error),

        ERROR_WHILE_SHOWING(StringIds.show_error_error_while_showing),

        FORCE_CLOSED_BY_SYSTEM(StringIds.show_error_force_closed_by_system),
        FORCE_CLOSED_BY_APPLICATION(StringIds.show_error_force_closed_by_application),

        ALREADY_SHOWING(StringIds.show_error_already_showing),
        SKIPPED(StringIds.show_error_skipped),

        CLAIM_REWARDS_SCREEN_SHOWING(StringIds.show_error_claim_reward_screen_showing),

        INTERNAL_ERROR(StringIds.show_error_internal_error),
        ;

        internal val nameBeautified = NameFormatter.beautify(name)

        fun description(
            context: Context
        ) = context.resources.getString(descriptionId)
    }

    // region Public

    fun publicShowError() = when (type) {
        // Only the type carries over, because both branches build a new ShowError without the
        // message; for example, NO_AD_CACHED becomes NO_AD_AVAILABLE with a null message.
        Type.NO_AD_ASSETS_LOADED,
        Type.NO_AD_DATA_LOADED,
        Type.NO_AD_CACHED -> ShowError(Type.NO_AD_AVAILABLE)

        else -> ShowError(type)
    }
    // endregion Public
}
