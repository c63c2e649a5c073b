/*
 * Turns the custom-parameter Bundle of a MAX ad unit into a CustomParameters value holding the
 * endpoint ID, ad sizes and bid floor. parse is the public entry point; it calls the per-key
 * readers and never returns null, falling back to an all-null result when the input is missing or
 * a reader throws. The facades treat a null endpoint ID as a configuration error, so a parse
 * failure there ends as a load failure.
 */
package com.applovin.mediation.adapters.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.jaldavo.sdk.api.utils.JaldavoAdFormat;
import com.jaldavo.sdk.api.utils.JaldavoAdSize;
import com.jaldavo.sdk.internal.BidFloorValidator;
import com.jaldavo.sdk.internal.SdkLogger;

import java.util.ArrayList;

/**
 * Reads Jaldavo settings from the custom-parameter Bundle of the MAX ad unit.
 */
public class ConfigParser {

    /**
     * Keys of the custom-parameter Bundle, package-private so other code in this package uses the
     * same names.
     */
    static final String KEY_ENDPOINT_ID = "endpoint_id";
    static final String KEY_BID_FLOOR = "bidfloor";
    public static final String MISSING_ENDPOINT_ID_MESSAGE = "`endpoint_id` is not configured in the AppLovin ad unit custom parameters";

    /**
     * Holds only static helpers and is never instantiated.
     */
    private ConfigParser() {
    }

    private static CustomParameters emptyCustomParameters() {
        return new CustomParameters(null, null, null);
    }

    @NonNull
    public static CustomParameters parse(MaxAdapterResponseParameters params) {
        // A missing response or a missing Bundle yields all fields null instead of an exception.
        if (params == null || params.getCustomParameters() == null) {
            return emptyCustomParameters();
        }
        try {
            Bundle p = params.getCustomParameters();
            return new CustomParameters(parseEndpointId(p),
                    parseSizes(p),
                    parseBidFloor(p));
        } catch (Exception e) {
            // Any exception discards every field, including ones already read, because the result
            // is built in one constructor call.
            SdkLogger.error("Can't parse custom parameters: " + e.getMessage());
            return emptyCustomParameters();
        }
    }

    @Nullable
    private static ArrayList<JaldavoAdFormat> parseAdFormats(Bundle customParams) {
        try {
            ArrayList<String> badFormats = customParams.getStringArrayList("ad_formats");
            ArrayList<JaldavoAdFormat> formats = new ArrayList<>();
            if (badFormats == null || badFormats.isEmpty()) return null;
            // Only "banner" and "video" are recognised and other strings are skipped; a list with
            // neither yields null, as does a missing or empty list.
            for (String format : badFormats) {
                if (format.equals("banner")) {
                    formats.add(JaldavoAdFormat.BANNER);
                } else if (format.equals("video")) {
                    formats.add(JaldavoAdFormat.VIDEO);
                }
            }
            return formats.isEmpty() ? null : formats;
        } catch (Exception e) {
            SdkLogger.error("Can't parse custom parameter object `sizes`");
            return null;
        }
    }

    @Nullable
    static Double parseBidFloor(@NonNull Bundle customParams) {
        // Accepts a number or text: an Integer 1 becomes 1.0, " 0.25 " is trimmed and parsed to
        // 0.25, and "abc" is logged and yields null. The parsed value is then passed through
        // BidFloorValidator.validate, whose result is returned.
        Object raw = customParams.get(KEY_BID_FLOOR);
        if (raw == null) return null;
        double result;
        if (raw instanceof Number) {
            result = ((Number) raw).doubleValue();
        } else {
            try {
                result = Double.parseDouble(raw.toString().trim());
            } catch (NumberFormatException e) {
                SdkLogger.error("Invalid `bidfloor` custom parameter: " + raw);
                return null;
            }
        }
        return BidFloorValidator.validate(result);
    }

    @Nullable
    static String parseEndpointId(@NonNull Bundle customParams) {
        Object raw = customParams.get(KEY_ENDPOINT_ID);
        // Any value type is read through toString, so an integer 42 becomes "42"; a null value or
        // empty text yields null, which the facades report as a missing endpoint.
        if (raw == null || raw.toString().isEmpty()) return null;
        return raw.toString();
    }

    @Nullable
    private static ArrayList<JaldavoAdSize> parseSizes(Bundle customParams) {
        try {
            ArrayList<JaldavoAdSize> sizes = new ArrayList<>();
            Object appLovinSizes = customParams.get("ad_sizes");

            // Only an ArrayList value is read, each element cast to a Bundle with integer "w" and
            // "h". Bundle.getInt gives 0 for a missing key, so an entry without "h" becomes a size
            // of height 0, and an element that is not a Bundle throws, making the whole result
            // null.
            if (appLovinSizes instanceof ArrayList) {
                for (Object appLovinSize : (ArrayList<?>) appLovinSizes) {
                    Bundle sizeBundle = (Bundle) appLovinSize;
                    sizes.add(new JaldavoAdSize(sizeBundle.getInt("w"), sizeBundle.getInt("h")));
                }
            }

            // An empty list is returned as null, so callers have only one case for "no sizes".
            return sizes.isEmpty() ? null : sizes;
        } catch (Exception e) {
            SdkLogger.error("Can't parse custom parameter object `sizes`");
            return null;
        }
    }
}
