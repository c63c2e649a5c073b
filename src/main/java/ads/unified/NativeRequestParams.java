/*
 * Narrows the inherited getAdRequestParameters so native requests return a non-null g_2.
 */
package ads.unified;

import androidx.annotation.NonNull;

import io.bidmachine.nativead.g_2;

public interface NativeRequestParams extends RequestParams {

    @NonNull
    @Override
    g_2 getAdRequestParameters();

}
