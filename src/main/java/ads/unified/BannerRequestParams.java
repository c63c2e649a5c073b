/*
 * Narrows the inherited getAdRequestParameters so banner requests return a non-null a_2.
 */
package ads.unified;

import androidx.annotation.NonNull;

import io.bidmachine.banner.a_2;

public interface BannerRequestParams extends RequestParams {

    @NonNull
    @Override
    a_2 getAdRequestParameters();

}
