/*
 * Narrows the inherited getAdRequestParameters so fullscreen requests return non-null
 * FullScreenAdRequestParameters.
 */
package ads.unified;

import androidx.annotation.NonNull;

import io.bidmachine.FullScreenAdRequestParameters;

public interface FullscreenRequestParams extends RequestParams {

    @NonNull
    @Override
    FullScreenAdRequestParameters getAdRequestParameters();

}
