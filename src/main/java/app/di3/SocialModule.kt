/*
 * Supplies the SocialNetwork implementation by building a FacebookSocialHelper from the two
 * analytics managers passed in, so callers see only the interface type.
 */
package app.di3

import app.analytics.facebook.FacebookSocialHelper
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.utils.analytics.BaseAnalyticsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager

class SocialModule {

    fun provideSocialHelper(
        baseAnalyticsManager: BaseAnalyticsManager,
        evritoAnalyticsManager: EvritoAnalyticsManager
    ): SocialNetwork = FacebookSocialHelper(baseAnalyticsManager, evritoAnalyticsManager)
}
