/*
 * Parses an Android font-family XML resource into one of two results: a ProviderFontFamily
 * describing a font-provider request, or a FontFamilyFiles listing the fonts declared inline.
 * parse moves to the first start tag and hands off to readFamilies and readFamily. These read the
 * family's attributes through a TypedArray and decide which form applies. parseFontFile reads each
 * font element, and skip discards subtrees that are not used. readCertificates turns a certificate
 * array resource into lists of Base64-decoded byte arrays for the request.
 */
package com.jaldavo.sdk.internal;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FontResourcesParser {

    /**
     * Has no methods. Its two implementations here are ProviderFontFamily and FontFamilyFiles, so
     * a parse result is told apart by its class.
     */
    public interface FontFamilyResult {
    }

    /**
     * Built by readFamily only when authority, package and query are all present.
     */
    public final static class ProviderFontFamily implements FontFamilyResult {

        @NonNull
        private final FontRequest mRequest;

        /**
         * Non-null only when the family declares a fallback query. It shares the authority,
         * package and certificates of the main request.
         */
        @Nullable
        private final FontRequest mFallbackRequest;

        @Nullable
        private final String mSystemFontFamily;
        /**
         * 1 when the family sets no fetch strategy attribute.
         */
        private final int mFetchStrategy;
        /**
         * 500 when the family sets no fetch timeout attribute.
         */
        private final int mFetchTimeout;

        public ProviderFontFamily(@NonNull FontRequest request,
                                  @Nullable FontRequest fallbackRequest, int fetchStrategy, int fetchTimeout,
                                  @Nullable String systemFontFamily) {
            mRequest = request;
            mFallbackRequest = fallbackRequest;
            mFetchStrategy = fetchStrategy;
            mFetchTimeout = fetchTimeout;
            mSystemFontFamily = systemFontFamily;
        }

        @Nullable
        public FontRequest getFallbackRequest() {
            return mFallbackRequest;
        }

        public int getFetchStrategy() {
            return mFetchStrategy;
        }

        @NonNull
        public FontRequest getRequest() {
            return mRequest;
        }

        @Nullable
        public String getSystemFontFamily() {
            return mSystemFontFamily;
        }

        public int getFetchTimeout() {
            return mFetchTimeout;
        }
    }

    /**
     * Never built with an empty array, because readFamily returns null when no font children are
     * found.
     */
    public final static class FontFamilyFiles implements FontFamilyResult {

        @NonNull
        private final FontFile[] mFonts;

        public FontFamilyFiles(@NonNull FontFile[] fonts) {
            mFonts = fonts;
        }

        /**
         * Returns the stored array itself, not a copy, so changes made by a caller show through.
         */
        @NonNull
        public FontFile[] getFonts() {
            return mFonts;
        }
    }

    public final static class FontFile {

        @NonNull
        private final String mFileName;
        /**
         * 400 when neither weight attribute is set.
         */
        private final int mWeight;
        /**
         * True only when the chosen style attribute reads exactly 1.
         */
        private final boolean mItalic;
        private final String mVariationSettings;
        /**
         * 0 when neither ttc index attribute is set.
         */
        private final int mTtcIndex;
        /**
         * 0 when the font attribute is not a resource reference.
         */
        private final int mResourceId;

        public FontFile(@NonNull String fileName, int weight, boolean italic,
                        @Nullable String variationSettings, int ttcIndex, int resourceId) {
            mFileName = fileName;
            mWeight = weight;
            mItalic = italic;
            mVariationSettings = variationSettings;
            mTtcIndex = ttcIndex;
            mResourceId = resourceId;
        }

        @NonNull
        public String getFileName() {
            return mFileName;
        }

        public int getResourceId() {
            return mResourceId;
        }

        public int getTtcIndex() {
            return mTtcIndex;
        }

        @Nullable
        public String getVariationSettings() {
            return mVariationSettings;
        }

        public int getWeight() {
            return mWeight;
        }

        public boolean isItalic() {
            return mItalic;
        }
    }

    /**
     * Routes through TypedArrayHelper rather than calling TypedArray.getType directly.
     */
    private static int getType(TypedArray typedArray, int index) {
        return TypedArrayHelper.getType(typedArray, index);
    }

    /**
     * Parses a font-family XML resource.
     *
     * @param parser XML parser
     * @return the parsed font family, or null if it declares no fonts
     */
    @Nullable
    public static FontFamilyResult parse(@NonNull XmlPullParser parser,
                                         @NonNull Resources resources) throws XmlPullParserException, IOException {
        // Passes over events before the first element, such as whitespace, comments or a
        // declaration, stopping at the first start tag or at the end of input.
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        // The input ended without any element, as with an empty document.
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        return readFamilies(parser, resources);
    }

    /**
     * Accepts either an array of references to string arrays, which gives one inner list per
     * referenced array, or a single string array, which gives a one-element outer list. Example:
     * an array holding two references yields two lists, one for each referenced set.
     */
    @NonNull
    public static List<List<byte[]>> readCertificates(
            @NonNull Resources resources, int certificatesId) {
        // 0 is the id readFamily uses when no certificates attribute is set. It yields an empty
        // list without touching Resources.
        if (certificatesId == 0) {
            return Collections.emptyList();
        }

        final TypedArray typedArray = resources.obtainTypedArray(certificatesId);
        try {
            if (typedArray.length() == 0) {
                return Collections.emptyList();
            }
            final List<List<byte[]>> result = new ArrayList<>();

            // Only the first entry's type picks the form, so the whole array is then read as
            // references.
            if (getType(typedArray, 0) == TypedValue.TYPE_REFERENCE) {
                for (int i = 0; i < typedArray.length(); i++) {
                    final int getArrayAgainId = typedArray.getResourceId(i, 0);
                    // An entry that is not a reference gives id 0 and is dropped, so the outer
                    // list can be shorter than the array.
                    if (getArrayAgainId != 0) {
                        result.add(decodeCertificates(resources.getStringArray(getArrayAgainId)));
                    }
                }
            } else {
                // The items are the certificate strings themselves, so the same id is read again
                // as a string array.
                result.add(decodeCertificates(resources.getStringArray(certificatesId)));
            }
            return result;
        } finally {
            // Runs on every path, including the early return for an empty array.
            typedArray.recycle();
        }
    }

    @Nullable
    private static FontFamilyResult readFamilies(XmlPullParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        // Throws XmlPullParserException unless the current event is a start tag named font-family.
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        if (parser.getName().equals("font-family")) {
            return readFamily(parser, resources);
        } else {
            skip(parser);
        }
        return null;
    }

    @Nullable
    private static FontFamilyResult readFamily(XmlPullParser parser, Resources resources)
            throws XmlPullParserException, IOException {

        // Attributes are read while the parser still sits on the font-family start tag, because
        // the attribute set reflects the current position.
        final TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser),
                FontStyleable.FontFamily);
        final String authority = array.getString(FontStyleable.FontFamily_fontProviderAuthority);
        final String providerPackage = array.getString(FontStyleable.FontFamily_fontProviderPackage);
        final String query = array.getString(FontStyleable.FontFamily_fontProviderQuery);
        final String fallbackQuery = array.getString(FontStyleable.FontFamily_fontProviderFallbackQuery);
        final int certificatesId = array.getResourceId(FontStyleable.FontFamily_fontProviderCerts, 0);

        final int fetchStrategy = array.getInteger(FontStyleable.FontFamily_fontProviderFetchStrategy,
                1);
        final int fetchTimeoutMs = array.getInteger(FontStyleable.FontFamily_fontProviderFetchTimeout,
                500);

        final String systemFontFamily = array.getString(FontStyleable.FontFamily_fontProviderSystemFontFamily);
        array.recycle();
        // Authority, package and query are all required for a provider family. If any one is
        // missing, the children are parsed as inline fonts and the provider attributes are
        // ignored.
        if (authority != null && providerPackage != null && query != null) {
            // Skip all children inside font-family.
            while (parser.next() != XmlPullParser.END_TAG) {
                skip(parser);
            }
            // Certificates are decoded once and shared by the main and fallback requests.
            List<List<byte[]>> sets = readCertificates(resources, certificatesId);
            FontRequest fallbackRequest = null;
            if (fallbackQuery != null) {
                fallbackRequest = new FontRequest(authority, providerPackage, fallbackQuery, sets);
            }

            return new ProviderFontFamily(new FontRequest(authority, providerPackage, query, sets),
                    fallbackRequest, fetchStrategy, fetchTimeoutMs, systemFontFamily);
        }

        final List<FontFile> fonts = new ArrayList<>();
        // parseFontFile or skip consumes each child element completely, so the next END_TAG seen
        // at this level is the one closing font-family.
        while (true) {
            if (parser.next() == XmlPullParser.END_TAG) {
                break;
            }
            // Text and other events between child elements are ignored.
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals("font")) {
                fonts.add(parseFontFile(parser, resources));
            } else {
                skip(parser);
            }
        }
        // A family with no font children gives null rather than an empty FontFamilyFiles.
        if (fonts.isEmpty()) {
            return null;
        }
        return new FontFamilyFiles(fonts.toArray(new FontFile[0]));
    }

    private static FontFile parseFontFile(XmlPullParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        final TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser),
                FontStyleable.FontFamilyFont);
        // Each attribute prefers the app-namespace version and falls back to the android: one, so
        // a font that sets both uses the app value.
        int weightAttr = array.hasValue(FontStyleable.FontFamilyFont_fontWeight)
                ? FontStyleable.FontFamilyFont_fontWeight
                : FontStyleable.FontFamilyFont_android_fontWeight;
        int weight = array.getInt(weightAttr, 400);
        int styleAttr = array.hasValue(FontStyleable.FontFamilyFont_fontStyle)
                ? FontStyleable.FontFamilyFont_fontStyle
                : FontStyleable.FontFamilyFont_android_fontStyle;
        // A style value of 1 means italic
        boolean isItalic = (1 == array.getInt(styleAttr, 0));
        int ttcIndexAttr = array.hasValue(FontStyleable.FontFamilyFont_ttcIndex)
                ? FontStyleable.FontFamilyFont_ttcIndex
                : FontStyleable.FontFamilyFont_android_ttcIndex;
        int variationSettingsAttr = array.hasValue(FontStyleable.FontFamilyFont_fontVariationSettings)
                ? FontStyleable.FontFamilyFont_fontVariationSettings
                : FontStyleable.FontFamilyFont_android_fontVariationSettings;
        final String variationSettings = array.getString(variationSettingsAttr);
        final int ttcIndex = array.getInt(ttcIndexAttr, 0);
        // The same attribute supplies both the resource id and the file name string.
        final int resourceAttr = array.hasValue(FontStyleable.FontFamilyFont_font)
                ? FontStyleable.FontFamilyFont_font
                : FontStyleable.FontFamilyFont_android_font;
        final int resourceId = array.getResourceId(resourceAttr, 0);
        final String filename = array.getString(resourceAttr);
        array.recycle();
        // Consumes any children of the font element up to its END_TAG, so readFamily resumes after
        // it.
        while (parser.next() != XmlPullParser.END_TAG) {
            skip(parser);
        }
        return new FontFile(filename, weight, isItalic, variationSettings, ttcIndex, resourceId);
    }

    /**
     * Starts with the parser on a start tag and counts nested starts and ends, returning once the
     * matching end tag has been read. Example: entered at a in <a><b/></a>, depth goes from 1 to 2
     * at b, back to 1 at the end of b, and to 0 at the end of a.
     */
    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * Decodes each string with Base64.DEFAULT and keeps the input order; an empty array yields an
     * empty list. Malformed input makes Base64.decode throw IllegalArgumentException.
     */
    private static List<byte[]> decodeCertificates(String[] certificates) {
        final List<byte[]> result = new ArrayList<>();
        for (String cert : certificates) {
            byte[] bytes = Base64.decode(cert, Base64.DEFAULT);
            result.add(bytes);
        }
        return result;
    }

    static class TypedArrayHelper {
        static int getType(TypedArray typedArray, int index) {
            return typedArray.getType(index);
        }
    }
}
