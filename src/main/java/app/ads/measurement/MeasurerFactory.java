/*
 * Builds an HTML or video measurer for a vendor key and optional extras.
 */
package app.ads.measurement;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface MeasurerFactory {
    /**
     * A null result means no measurer, so callers must check it. Extras may be null.
     */
    @Nullable
    HtmlMeasurer createHtmlMeasurer(@NonNull Context context, @NonNull String vendorKey, @Nullable Map<String, String> extras);

    @Nullable
    VideoMeasurer createVideoMeasurer(@NonNull Context context, @NonNull String vendorKey, @Nullable Map<String, String> extras);
}
