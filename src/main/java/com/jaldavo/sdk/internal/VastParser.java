/*
 * Turns VAST XML from a stream or a string into a VastDocument. parseString encodes the text into
 * a byte stream and calls parseStream, which walks pull-parser events until the first VAST start
 * tag and hands the parser, positioned there, to VastDocument. Bad input ends in an Exception with
 * no message, while XML with no matching start tag ends in null.
 */
package com.jaldavo.sdk.internal;

import android.text.TextUtils;
import android.util.Xml;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.xmlpull.v1.XmlPullParser;

public class VastParser {
    @Nullable
    public static VastDocument parseStream(@Nullable InputStream in) throws Exception {
        // A null stream skips parsing and throws a bare Exception.
        if (in != null) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature("", false);
            parser.setInput(in, null);
            // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
            int eventType = parser.next();
            // A document whose first event is END_DOCUMENT is rejected with an Exception rather
            // than returning null.
            if (eventType == 1) {
                throw new Exception();
            }
            for (; eventType != 1; eventType = parser.next()) {
                // The first end tag reached before a VAST start tag ends the search with null, so
                // "<A/><VAST>" returns null while "<A><VAST>" finds the VAST tag.
                if (eventType != 3) {
                    if (parser.getEventType() == 2 && AttributeParser.namesMatch(parser.getName(), "VAST")) {
                        // VastDocument continues from the VAST start tag the parser is on.
                        return new VastDocument(parser);
                    }
                } else {
                    return null;
                }
            }
            return null;
        }
        throw new Exception();
    }

    @Nullable
    public static VastDocument parseString(@Nullable String str) throws Exception {
        if (!TextUtils.isEmpty(str)) {
            InputStream byteArrayInputStream = null;
            try {
                // The text is encoded with the platform default charset, and setInput with a null
                // encoding lets the parser detect the encoding from the bytes.
                byteArrayInputStream = new ByteArrayInputStream(str.getBytes(Charset.defaultCharset().name()));
                return parseStream(byteArrayInputStream);
            } catch (Exception e) {
                VastLogger.logError("VastXmlParser", e);
                throw new Exception();
            } finally {
                // Close failures are only logged, so they never override the result or the
                // exception already thrown.
                if (byteArrayInputStream != null) {
                    try {
                        byteArrayInputStream.close();
                    } catch (Exception e) {
                        VastLogger.logError("VastXmlParser", e);
                    }
                }
            }
        }
        // A null or empty string throws without touching the parser.
        throw new Exception();
    }
}
